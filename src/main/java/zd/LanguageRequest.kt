package zd

import ae.ComponentsHolder

import com.android.volley.Request
import com.stepstone.base.domain.model.SCLanguageItemModel
import com.stepstone.base.network.generic.SCWriteRequest

/**
 * Adds a language to the profile: POST /profile/languages.
 */
class LanguageRequest(
    languageItemModel: SCLanguageItemModel,
    requestComponents: ComponentsHolder<*, *>
) : SCWriteRequest(requestComponents, Request.Method.POST, "/profile/languages", languageItemModel)

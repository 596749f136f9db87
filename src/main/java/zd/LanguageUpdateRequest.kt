package zd

import ae.ComponentsHolder

import com.android.volley.Request
import com.stepstone.base.domain.model.SCLanguageItemModel
import com.stepstone.base.network.generic.SCWriteRequest

/**
 * Changes a language of the profile: PUT /profile/languages/{id}.
 */
class LanguageUpdateRequest(
    languageItemModel: SCLanguageItemModel,
    requestComponents: ComponentsHolder<*, *>
) : SCWriteRequest(
    requestComponents,
    Request.Method.PUT,
    "/profile/languages/${languageItemModel.id}",
    languageItemModel
)

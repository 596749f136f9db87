package zd

import ae.ComponentsHolder

import com.android.volley.Request
import com.stepstone.base.domain.model.SCEducationItemModel
import com.stepstone.base.network.generic.SCWriteRequest

/**
 * Adds an education to the profile: POST /profile/educations.
 */
class EducationRequest(
    educationItemModel: SCEducationItemModel,
    requestComponents: ComponentsHolder<*, *>
) : SCWriteRequest(requestComponents, Request.Method.POST, "/profile/educations", educationItemModel)

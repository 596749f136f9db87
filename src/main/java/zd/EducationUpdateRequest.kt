package zd

import ae.ComponentsHolder

import com.android.volley.Request
import com.stepstone.base.domain.model.SCEducationItemModel
import com.stepstone.base.network.generic.SCWriteRequest

/**
 * Changes an education of the profile: PUT /profile/educations/{id}.
 */
class EducationUpdateRequest(
    educationItemModel: SCEducationItemModel,
    requestComponents: ComponentsHolder<*, *>
) : SCWriteRequest(
    requestComponents,
    Request.Method.PUT,
    "/profile/educations/${educationItemModel.id}",
    educationItemModel
)

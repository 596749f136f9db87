package zd

import ae.ComponentsHolder

import com.android.volley.Request
import com.stepstone.base.network.generic.SCWriteRequest

/**
 * Deletes an education of the profile: DELETE /profile/educations/{id}.
 */
class EducationIdRequest(
    educationIdItemModel: Int,
    requestComponents: ComponentsHolder<*, *>
) : SCWriteRequest(
    requestComponents,
    Request.Method.DELETE,
    "/profile/educations/$educationIdItemModel"
)

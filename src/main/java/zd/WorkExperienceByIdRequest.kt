package zd

import ae.ComponentsHolder

import com.android.volley.Request
import com.stepstone.base.network.generic.SCWriteRequest

/**
 * Deletes a work experience of the profile: DELETE /profile/work-experiences/{id}.
 */
class WorkExperienceByIdRequest(
    workExperienceId: Int,
    requestComponents: ComponentsHolder<*, *>
) : SCWriteRequest(
    requestComponents,
    Request.Method.DELETE,
    "/profile/work-experiences/$workExperienceId"
)

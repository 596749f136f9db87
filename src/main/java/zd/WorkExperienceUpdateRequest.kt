package zd

import ae.ComponentsHolder

import com.android.volley.Request
import com.stepstone.base.domain.model.WorkExperienceModel
import com.stepstone.base.network.generic.SCWriteRequest

/**
 * Changes a work experience of the profile: PUT /profile/work-experiences/{id}.
 */
class WorkExperienceUpdateRequest(
    workExperience: WorkExperienceModel,
    requestComponents: ComponentsHolder<*, *>
) : SCWriteRequest(
    requestComponents,
    Request.Method.PUT,
    "/profile/work-experiences/${workExperience.id}",
    workExperience
)

package zd

import ae.ComponentsHolder

import com.android.volley.Request
import com.stepstone.base.domain.model.WorkExperienceModel
import com.stepstone.base.network.generic.SCWriteRequest

/**
 * Adds a work experience to the profile: POST /profile/work-experiences.
 */
class WorkExperienceRequest(
    workExperience: WorkExperienceModel,
    requestComponents: ComponentsHolder<*, *>
) : SCWriteRequest(requestComponents, Request.Method.POST, "/profile/work-experiences", workExperience)

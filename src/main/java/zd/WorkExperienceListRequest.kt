package zd

import ae.ComponentsHolder

import com.stepstone.base.network.generic.SCReadRequest

/**
 * The work experiences of the profile: GET /profile/work-experiences.
 */
class WorkExperienceListRequest(
    requestComponents: ComponentsHolder<*, *>
) : SCReadRequest(requestComponents, "/profile/work-experiences")

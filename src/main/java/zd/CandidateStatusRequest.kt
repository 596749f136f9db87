package zd

import ae.ComponentsHolder

import com.stepstone.base.network.generic.SCReadRequest

/**
 * The user's status as a candidate: GET /profile/status.
 */
class CandidateStatusRequest(
    requestComponents: ComponentsHolder<*, *>
) : SCReadRequest(requestComponents, "/profile/status")

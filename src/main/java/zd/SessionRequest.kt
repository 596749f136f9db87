package zd

import ae.ComponentsHolder

import com.stepstone.base.network.generic.SCReadRequest

/**
 * The user's session: GET /session.
 */
class SessionRequest(
    requestComponents: ComponentsHolder<*, *>
) : SCReadRequest(requestComponents, "/session")

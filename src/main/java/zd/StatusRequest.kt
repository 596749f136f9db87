package zd

import ae.ComponentsHolder

import com.stepstone.base.network.generic.SCReadRequest

/**
 * The backend's status: GET /status.
 */
class StatusRequest(
    requestComponents: ComponentsHolder<*, *>
) : SCReadRequest(requestComponents, "/status")

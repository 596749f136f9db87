package zd

import ae.ComponentsHolder

import com.stepstone.base.network.generic.SCReadRequest

/**
 * One job alert: GET /alerts/{alertId}.
 */
class AlertDetailRequest(
    requestComponents: ComponentsHolder<*, *>,
    alertId: String
) : SCReadRequest(requestComponents, "/alerts/$alertId")

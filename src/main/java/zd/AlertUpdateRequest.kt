package zd

import ae.ComponentsHolder

import com.android.volley.Request
import com.stepstone.base.network.generic.SCWriteRequest

/**
 * Marks a job alert as seen by the user: PUT /alerts/{alertId}?userToken=.
 */
class AlertUpdateRequest(
    requestComponents: ComponentsHolder<*, *>,
    userToken: String?,
    alertId: String
) : SCWriteRequest(
    requestComponents,
    Request.Method.PUT,
    "/alerts/$alertId",
    params = mapOf("userToken" to userToken)
)

package zd

import ae.ComponentsHolder

import com.android.volley.Request
import com.stepstone.base.network.generic.SCWriteRequest

/**
 * Has the server renew what it keeps under an id: POST /server/{serverId}/refresh.
 */
class ServerRefreshRequest(
    serverId: String,
    requestComponents: ComponentsHolder<*, *>
) : SCWriteRequest(requestComponents, Request.Method.POST, "/server/$serverId/refresh")

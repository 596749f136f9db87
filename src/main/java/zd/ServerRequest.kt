package zd

import ae.ComponentsHolder

import com.stepstone.base.network.generic.SCReadRequest

/**
 * What the server keeps under an id: GET /server/{serverId}.
 */
class ServerRequest(
    requestComponents: ComponentsHolder<*, *>,
    serverId: String
) : SCReadRequest(requestComponents, "/server/$serverId")

package zd

import ae.ComponentsHolder

import com.stepstone.base.network.generic.SCReadRequest

/**
 * The item that the server keeps under an id: GET /server/{serverId}/item.
 */
class ServerItemRequest(
    requestComponents: ComponentsHolder<*, *>,
    serverId: String
) : SCReadRequest(requestComponents, "/server/$serverId/item")

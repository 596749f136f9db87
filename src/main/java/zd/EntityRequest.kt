package zd

import ae.ComponentsHolder

import com.stepstone.base.network.generic.SCReadRequest

/**
 * One entity: GET /entities/{entityId}.
 */
class EntityRequest(
    entityId: Int,
    requestComponents: ComponentsHolder<*, *>
) : SCReadRequest(requestComponents, "/entities/$entityId")

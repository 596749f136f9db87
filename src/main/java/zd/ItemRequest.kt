package zd

import ae.ComponentsHolder

import com.stepstone.base.network.generic.SCReadRequest

/**
 * One item: GET /items/{itemId}.
 */
class ItemRequest(
    itemId: Int,
    requestComponents: ComponentsHolder<*, *>
) : SCReadRequest(requestComponents, "/items/$itemId")

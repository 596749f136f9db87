package zd

import ae.ComponentsHolder

import com.stepstone.base.network.generic.SCReadRequest

/**
 * The user's messages: GET /messages.
 */
class MessageRequest(
    requestComponents: ComponentsHolder<*, *>
) : SCReadRequest(requestComponents, "/messages")

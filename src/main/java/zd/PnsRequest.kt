package zd

import ae.ComponentsHolder

import com.stepstone.base.network.generic.SCReadRequest

/**
 * The push notification service's state for this app: GET on the PNS host.
 */
class PnsRequest(
    requestComponents: ComponentsHolder<*, *>
) : SCReadRequest(requestComponents, "")

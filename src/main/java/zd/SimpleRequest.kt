package zd

import ae.ComponentsHolder

import com.stepstone.base.network.generic.SCReadRequest

/**
 * The backend's root: GET /.
 */
class SimpleRequest(
    requestComponents: ComponentsHolder<*, *>
) : SCReadRequest(requestComponents, "/")

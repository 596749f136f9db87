package zd

import ae.ComponentsHolder

import com.stepstone.base.network.generic.SCReadRequest

/**
 * The backend's metadata: GET /metadata.
 */
class MetadataRequest(
    requestComponents: ComponentsHolder<*, *>
) : SCReadRequest(requestComponents, "/metadata")

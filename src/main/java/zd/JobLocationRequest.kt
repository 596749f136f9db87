package zd

import ae.ComponentsHolder

import com.stepstone.base.network.generic.SCReadRequest

/**
 * Locations that match the input: GET /locations?query=.
 */
class JobLocationRequest(
    location: String,
    requestComponents: ComponentsHolder<*, *>
) : SCReadRequest(requestComponents, "/locations", mapOf("query" to location))

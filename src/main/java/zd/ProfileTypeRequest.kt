package zd

import ae.ComponentsHolder

import com.stepstone.base.api.FacetType
import com.stepstone.base.network.generic.SCReadRequest

/**
 * The values of a facet (sectors, locations): GET /facets?type=.
 */
class ProfileTypeRequest(
    requestComponents: ComponentsHolder<*, *>,
    type: FacetType
) : SCReadRequest(requestComponents, "/facets", mapOf("type" to type.queryParamValue))

package zd

import ae.ComponentsHolder

import com.stepstone.base.api.AlertApiBase
import com.stepstone.base.network.generic.SCBaseSearchRequest
import com.stepstone.base.network.request.parameterprovider.SCSearchCriteriaParameterProvider

/**
 * A page of a job search, when faceted search is off (see SCBaseSearchRequest).
 */
class LegacySearchRequest(
    requestComponents: ComponentsHolder<*, *>,
    searchCriteriaParameterProvider: SCSearchCriteriaParameterProvider,
    searchApi: AlertApiBase,
    offset: Long,
    sortKey: String,
    sortOrder: String,
    shouldRequestOffersFromMainSectionOnly: Boolean
) : SCBaseSearchRequest(
    requestComponents,
    searchCriteriaParameterProvider,
    searchApi,
    offset,
    sortKey,
    sortOrder,
    shouldRequestOffersFromMainSectionOnly
)

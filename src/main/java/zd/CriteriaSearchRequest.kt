package zd

import ae.ComponentsHolder

import com.android.volley.Request
import com.stepstone.base.api.SearchCriteriaApi
import com.stepstone.base.network.generic.SCRequest
import com.stepstone.base.network.request.parameterprovider.SCSearchCriteriaParameterProvider

import dto.SearchResponseData

/**
 * The matches of search criteria: GET /search with the criteria's parameters.
 */
class CriteriaSearchRequest(
    requestComponents: ComponentsHolder<*, *>,
    searchCriteriaParameterProvider: SCSearchCriteriaParameterProvider,
    searchCriteriaApi: SearchCriteriaApi
) : SCRequest<SearchResponseData>(
    requestComponents,
    Request.Method.GET,
    "/search",
    searchCriteriaParameterProvider.getParameters(searchCriteriaApi.searchCriteria),
    null,
    SearchResponseData::class.java
)

package com.stepstone.base.network.generic

import ae.ComponentsHolder

import com.android.volley.Request
import com.stepstone.base.api.AlertApiBase
import com.stepstone.base.data.mapper.SCSearchResponseDataMapper
import com.stepstone.base.network.request.parameterprovider.SCSearchCriteriaParameterProvider

import dto.SearchResponseData

import response.SearchResponse

/**
 * One page of a job search: GET /search with the criteria's parameters, the offset of the page's
 * first listing, the page size (limit) and the sorting (sort, order). The answer is a SearchResponse
 * holding the page as dto.SearchResponseData. The backend's search has no sections, so
 * shouldRequestOffersFromMainSectionOnly is only kept.
 */
abstract class SCBaseSearchRequest(
    requestComponents: ComponentsHolder<*, *>,
    searchCriteriaParameterProvider: SCSearchCriteriaParameterProvider,
    searchApi: AlertApiBase,
    offset: Long,
    sortKey: String,
    sortOrder: String,
    val shouldRequestOffersFromMainSectionOnly: Boolean
) : SCRequest<SearchResponse>(
    requestComponents,
    Request.Method.GET,
    "/search",
    searchCriteriaParameterProvider.getParameters(searchApi.searchCriteria) +
        mapOf("offset" to offset, "limit" to SCSearchResponseDataMapper.PAGE_SIZE, "sort" to sortKey, "order" to sortOrder),
    null,
    SearchResponse::class.java
) {

    override fun parseResponse(response: ByteArray) = SearchResponse(JSON.readValue(response, SearchResponseData::class.java))
}

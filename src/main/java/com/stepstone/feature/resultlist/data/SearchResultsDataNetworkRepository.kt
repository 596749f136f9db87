package com.stepstone.feature.resultlist.data

import com.android.volley.r_2
import com.stepstone.base.data.mapper.SCSearchResponseDataMapper
import dto.SearchResponseData
import errors.SCRequestResponseError
import model.SearchParams
import model.SearchResultsData
import response.SearchResponse
import toothpick.InjectConstructor
import zm.v_2

@InjectConstructor
class SearchResultsDataNetworkRepository(
    private val requestIssuer: SearchRequestIssuer,
    private val searchResponseDataMapper: SCSearchResponseDataMapper
) {

    private fun mapResponse(it: SearchResponse) =
        searchResponseDataMapper.map(it.data as SearchResponseData)

    private fun resetIfFirstPage(
        searchParams: SearchParams,
        data: SearchResultsData
    ): SearchResultsData {
        // A first-page result keeps its other fields but drops items, filters and both times.
        return if (searchParams.isFirstPage) {
            data.copy(
                items = emptyList(),
                filters = emptyList(),
                timeA = 0L,
                timeB = 0L
            )
        } else {
            data
        }
    }

    /**
     * Matches only an SCRequestResponseError whose volleyError is an r_2.
     */
    private fun isNetworkError(error: Throwable) =
        error is SCRequestResponseError && error.volleyError is r_2

    fun searchResults(params: SearchParams): v_2<SearchResultsData> =
        requestIssuer.search(params)
            .E(1) { isNetworkError(it) }
            .x { mapResponse(it) }
            .x { data ->
                resetIfFirstPage(params, data)
            }
}

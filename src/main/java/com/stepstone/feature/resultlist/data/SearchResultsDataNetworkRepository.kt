/*
 * Fetches a page of search results through the request issuer and retries once when the failure is
 * a no-connection request error. It then maps the response body to SearchResultsData and, for
 * first-page params, zeroes both times.
 */
package com.stepstone.feature.resultlist.data

import com.android.volley.NoConnectionError
import com.stepstone.base.data.mapper.SCSearchResponseDataMapper
import dto.SearchResponseData
import errors.SCRequestResponseError
import model.SearchParams
import model.SearchResultsData
import response.SearchResponse
import toothpick.InjectConstructor
import io.reactivex.Single

@InjectConstructor
class SearchResultsDataNetworkRepository(
    private val requestIssuer: SearchRequestIssuer,
    private val searchResponseDataMapper: SCSearchResponseDataMapper
) {

    private fun mapResponse(response: SearchResponse) =
        searchResponseDataMapper.map(response.data as SearchResponseData)

    private fun resetIfFirstPage(
        searchParams: SearchParams,
        data: SearchResultsData
    ): SearchResultsData {
        // A first-page result keeps the listings and filters the server returned but drops both
        // times.
        return if (searchParams.isFirstPage) {
            data.copy(
                serverTime = 0L,
                receivedTime = 0L
            )
        } else {
            data
        }
    }

    /**
     * Matches only an SCRequestResponseError whose volleyError is a NoConnectionError.
     */
    private fun isNetworkError(error: Throwable) =
        error is SCRequestResponseError && error.volleyError is NoConnectionError

    fun searchResults(params: SearchParams): Single<SearchResultsData> =
        requestIssuer.search(params)
            .retry(1) { isNetworkError(it) }
            .map { mapResponse(it) }
            .map { data ->
                resetIfFirstPage(params, data)
            }
}

package com.stepstone.feature.resultlist.data

import javax.inject.Singleton
import model.SearchParams
import model.SearchResultsData
import toothpick.InjectConstructor
import annotations.OpenForTesting
import zm.k_2

@Singleton
@InjectConstructor
@OpenForTesting
class SearchResultsDataLocalRepository {

    private var cachedResult: Pair<SearchParams, SearchResultsData>? = null

    /**
     * Only the next page of the same query counts, e.g. a cached offset of 2 matches a new offset
     * of 3 when criteria, sorting and isFirstPage are equal.
     */
    private fun isSameQuery(
        cachedSearchParams: SearchParams?,
        newSearchParams: SearchParams
    ): Boolean =
        cachedSearchParams != null &&
            cachedSearchParams.criteria == newSearchParams.criteria &&
            cachedSearchParams.sortingKey == newSearchParams.sortingKey &&
            cachedSearchParams.sortingOrder == newSearchParams.sortingOrder &&
            cachedSearchParams.isFirstPage == newSearchParams.isFirstPage &&
            cachedSearchParams.pageOffset + 1 == newSearchParams.pageOffset

    fun getCachedData(): k_2<SearchResultsData> =
        cachedResult?.let { k_2.j(it.second) }
            ?: k_2.d()

    fun cacheData(
        params: SearchParams,
        dataModel: SearchResultsData
    ) {
        // A matching next page is merged into the cached data; any other query replaces it.
        cachedResult = if (isSameQuery(cachedResult?.first, params)) {
            // isSameQuery is true only when cachedResult is non-null, so the !! does not throw
            // here.
            params to cachedResult!!.second.merge(dataModel)
        } else {
            params to dataModel
        }
    }

    fun clearCache() {
        cachedResult = null
    }
}

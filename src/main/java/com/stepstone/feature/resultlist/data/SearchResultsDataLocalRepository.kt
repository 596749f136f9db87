/*
 * Keeps the last search params with their results and republishes the results on every cache
 * write. A write that continues the cached query is merged into the cached data. Continuing means
 * the same criteria, sorting and first-page flag, with the offset one higher. Any other write
 * replaces the cached data.
 */
package com.stepstone.feature.resultlist.data

import javax.inject.Singleton
import model.SearchParams
import model.SearchResultsData
import toothpick.InjectConstructor
import annotations.OpenForTesting
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

@Singleton
@InjectConstructor
@OpenForTesting
class SearchResultsDataLocalRepository {

    private var cachedResult: Pair<SearchParams, SearchResultsData>? = null
    private val cachedData = BehaviorSubject.create<SearchResultsData>()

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

    fun getCachedData(): Maybe<SearchResultsData> =
        cachedResult?.let { Maybe.just(it.second) }
            ?: Maybe.empty()

    /**
     * The cached data now and after each change.
     */
    fun observeCachedData(): Observable<SearchResultsData> = cachedData

    fun cacheData(
        params: SearchParams,
        dataModel: SearchResultsData
    ) {
        // Merging needs the new offset to be exactly one above the cached one: cached 2 with new 3
        // merges, while new 2 or 4 replaces.
        cachedResult = if (isSameQuery(cachedResult?.first, params)) {
            params to cachedResult!!.second.merge(dataModel)
        } else {
            params to dataModel
        }
        // Every write emits, whether it merged or replaced.
        cachedData.onNext(cachedResult!!.second)
    }

    /**
     * Only the stored pair is dropped; the subject keeps its last value, so new observers of
     * observeCachedData still receive it.
     */
    fun clearCache() {
        cachedResult = null
    }
}

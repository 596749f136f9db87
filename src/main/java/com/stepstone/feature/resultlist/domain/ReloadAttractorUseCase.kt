/*
 * Fetches page zero of the search from the network with the given criteria, caches the raw
 * response locally and converts it to a SearchResult.
 */
package com.stepstone.feature.resultlist.domain

import com.stepstone.base.domain.interactor.callback.SingleCallbackUseCase
import com.stepstone.feature.resultlist.data.SearchResultsDataLocalRepository
import com.stepstone.feature.resultlist.data.SearchResultsDataNetworkRepository
import com.stepstone.feature.resultlist.domain.interactor.SearchParamsUseCase

import io.reactivex.Single
import pd.SearchCriteria
import pk.SearchResult
import toothpick.InjectConstructor

/**
 * Loads the search's first page again, in place of the pages loaded so far.
 */
@InjectConstructor
class ReloadAttractorUseCase(
    private val networkRepository: SearchResultsDataNetworkRepository,
    private val localRepository: SearchResultsDataLocalRepository,
    private val searchParamsUseCase: SearchParamsUseCase
) : SingleCallbackUseCase<SearchResult, SearchCriteria>() {

    override fun buildUseCaseSingle(params: SearchCriteria?): Single<SearchResult> {
        // Starts from the current search params, so their other fields carry over, and replaces
        // only the criteria and the offset. Null criteria, or no current search data, throws
        // IllegalStateException.
        val firstPage = searchParamsUseCase.getSearchParams().copy(criteria = checkNotNull(params), pageOffset = 0)
        // Caching runs in doOnSuccess before the map, so the local repository keeps the raw
        // network response keyed by the same firstPage params. A network error skips the cache
        // write.
        return networkRepository.searchResults(firstPage)
            .doOnSuccess { localRepository.cacheData(firstPage, it) }
            .map { it.toSearchResult() }
    }
}

/*
 * Fetches one search page from the network repository, stores the raw data through the local
 * repository, and maps it to the SearchResult the result list shows. The local write happens in
 * doOnSuccess, before the map, so the page is cached even if mapping later fails. A network error
 * skips both the write and the mapping.
 */
package com.stepstone.feature.resultlist.domain

import com.stepstone.base.domain.interactor.callback.SingleCallbackUseCase
import com.stepstone.feature.resultlist.data.SearchResultsDataLocalRepository
import com.stepstone.feature.resultlist.data.SearchResultsDataNetworkRepository

import io.reactivex.Single
import lb.OfferType
import lb.ResultListItem
import model.SearchParams
import model.SearchResultsData
import pk.SearchResult
import pk.SearchResultType
import toothpick.InjectConstructor

/**
 * Fetches one page of the search and keeps it with the pages before it.
 */
@InjectConstructor
class FetchSearchOffersUseCase(
    private val networkRepository: SearchResultsDataNetworkRepository,
    private val localRepository: SearchResultsDataLocalRepository
) : SingleCallbackUseCase<SearchResult, SearchParams>() {

    override fun buildUseCaseSingle(params: SearchParams?): Single<SearchResult> {
        // checkNotNull throws IllegalStateException when params is null, before any request is
        // built.
        val searchParams = checkNotNull(params)
        return networkRepository.searchResults(searchParams)
            .doOnSuccess { localRepository.cacheData(searchParams, it) }
            .map { it.toSearchResult() }
    }
}

/**
 * One page of results as the result list's rows.
 */
fun SearchResultsData.toSearchResult() = SearchResult(
    results = items.map { ResultListItem.Offer(it, OfferType.STANDARD) },
    isFullyLoaded = isLastPage,
    offset = page,
    allMainOffersSize = totalCount,
    type = if (items.isEmpty()) SearchResultType.Empty else SearchResultType.Regular
)

/*
 * Maps each cached search-results emission of the local repository to its list of filter sections.
 */
package com.stepstone.feature.resultlist.domain.interactor

import com.stepstone.base.db.model.SCFilterSection
import com.stepstone.base.domain.interactor.callback.ObservableCallbackUseCase
import com.stepstone.feature.resultlist.data.SearchResultsDataLocalRepository

import io.reactivex.Observable
import toothpick.InjectConstructor

/**
 * The filter sections of the current search's matches, again after each page loads.
 */
@InjectConstructor
class GetAvailableFilterSectionsUseCase(
    private val localRepository: SearchResultsDataLocalRepository
) : ObservableCallbackUseCase<List<SCFilterSection>, Unit>() {

    /**
     * Emits once for every emission of the cache, so the sections follow whatever the local
     * repository publishes.
     */
    override fun buildUseCaseObservable(params: Unit?): Observable<List<SCFilterSection>> =
        localRepository.observeCachedData().map { it.filters }

    /**
     * Subscribes with null params and a success callback only; no error callback is given here.
     */
    fun execute(onComplete: (List<SCFilterSection>) -> Unit) = subscribe(null, onComplete)
}

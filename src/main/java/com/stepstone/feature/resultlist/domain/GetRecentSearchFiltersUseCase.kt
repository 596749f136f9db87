/*
 * Reads the filters of the current search from the search state and delivers them as a Single. A
 * no-argument execute overload is offered to callers.
 */
package com.stepstone.feature.resultlist.domain

import app.data.repository.CurrentSearchState

import com.stepstone.base.db.model.FilterModel
import com.stepstone.base.domain.interactor.callback.SingleCallbackUseCase

import io.reactivex.Single
import toothpick.InjectConstructor

/**
 * The filters selected for the current search.
 */
@InjectConstructor
class GetRecentSearchFiltersUseCase(
    private val currentSearchState: CurrentSearchState
) : SingleCallbackUseCase<List<FilterModel>, Unit>() {

    /**
     * With no criteria set, the ?. call yields null and orEmpty turns it into an empty list, so
     * the Single succeeds rather than failing.
     */
    override fun buildUseCaseSingle(params: Unit?): Single<List<FilterModel>> =
        Single.fromCallable { currentSearchState.getSearchCriteria()?.filters.orEmpty() }

    /**
     * Passes null as params, which buildUseCaseSingle ignores.
     */
    fun execute(onComplete: (List<FilterModel>) -> Unit, onError: (Throwable) -> Unit) =
        execute(null, onComplete, onError)
}

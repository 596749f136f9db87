package com.stepstone.feature.resultlist.domain

import app.data.repository.CurrentSearchState

import com.stepstone.base.domain.interactor.callback.ObservableCallbackUseCase

import io.reactivex.Observable
import model.SearchParams
import toothpick.InjectConstructor

/**
 * Emits the search parameters each time the criteria or the sorting change.
 */
@InjectConstructor
class ObserveSearchParamsUseCase(
    private val currentSearchState: CurrentSearchState
) : ObservableCallbackUseCase<SearchParams, Unit>() {

    override fun buildUseCaseObservable(params: Unit?): Observable<SearchParams> = currentSearchState.observeSearchState()
}

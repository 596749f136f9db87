/*
 * When run, copies the current search's criteria into the recent-search repository.
 */
package com.stepstone.feature.resultlist.domain

import app.data.repository.CurrentSearchState

import com.stepstone.base.data.repository.SCRecentSearchRepository
import com.stepstone.base.domain.interactor.callback.CompletableCallbackUseCase

import io.reactivex.Completable
import toothpick.InjectConstructor

/**
 * Keeps the current search as the newest recent search, the one alerts are created for.
 */
@InjectConstructor
class UpdateRecentSearchShortcutUseCase(
    private val currentSearchState: CurrentSearchState,
    private val recentSearchRepository: SCRecentSearchRepository
) : CompletableCallbackUseCase<Unit>() {

    override fun buildUseCaseCompletable(params: Unit?): Completable = Completable.fromAction {
        // With no current criteria nothing is saved, and the Completable still completes normally.
        currentSearchState.getSearchCriteria()?.let { recentSearchRepository.save(it) }
    }

    /**
     * Starts the use case with no params and no callbacks.
     */
    fun launch() = complete()
}

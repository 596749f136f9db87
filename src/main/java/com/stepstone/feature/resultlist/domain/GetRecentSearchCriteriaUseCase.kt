/*
 * Emits the criteria of the recent-search repository's latest entry as a single value.
 */
package com.stepstone.feature.resultlist.domain

import com.stepstone.base.data.repository.SCRecentSearchRepository
import com.stepstone.base.domain.interactor.callback.SingleCallbackUseCase

import io.reactivex.Single
import pd.SearchCriteria
import toothpick.InjectConstructor

/**
 * The criteria of the newest recent search; fails when there is none.
 */
@InjectConstructor
class GetRecentSearchCriteriaUseCase(
    private val recentSearchRepository: SCRecentSearchRepository
) : SingleCallbackUseCase<SearchCriteria, Unit>() {

    /**
     * Because of fromCallable, the repository is read when the Single is subscribed to, not when
     * it is built.
     */
    override fun buildUseCaseSingle(params: Unit?): Single<SearchCriteria> = Single.fromCallable {
        // With no latest entry, checkNotNull throws IllegalStateException and the Single fails
        // with that message.
        checkNotNull(recentSearchRepository.getLatest()) { "no recent search" }.criteria
    }
}

/*
 * Reads the latest recent search through the repository, and the callback base class runs that
 * read off the main thread.
 */
package com.stepstone.base.domain.interactor

import com.stepstone.base.data.repository.SCRecentSearchRepository
import com.stepstone.base.db.model.RecentSearch
import com.stepstone.base.domain.interactor.callback.SingleCallbackUseCase

import io.reactivex.Single
import java.util.Optional
import toothpick.InjectConstructor

/**
 * The newest recent search, if the user ran one.
 */
@InjectConstructor
class SCGetRecentSearchUseCase(
    private val recentSearchRepository: SCRecentSearchRepository
) : SingleCallbackUseCase<Optional<RecentSearch>, Unit>() {

    /**
     * Optional.ofNullable turns a missing entry into an empty Optional, since a Single cannot emit
     * null.
     */
    override fun buildUseCaseSingle(params: Unit?): Single<Optional<RecentSearch>> =
        Single.fromCallable { Optional.ofNullable(recentSearchRepository.getLatest()) }
}

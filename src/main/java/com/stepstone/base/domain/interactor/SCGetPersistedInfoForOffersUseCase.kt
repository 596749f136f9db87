/*
 * Filters the given offers against the in-memory user listings when the Single is subscribed.
 */
package com.stepstone.base.domain.interactor

import com.stepstone.base.core.executor.PostExecutionThread
import com.stepstone.base.core.executor.ThreadExecutor
import com.stepstone.base.data.repository.SCUserListingsRepository
import com.stepstone.base.domain.interactor.usecase.SingleUseCase
import com.stepstone.base.util.rx.SCRxFactory

import io.reactivex.Single

import model.Listing

import toothpick.InjectConstructor

/**
 * The offers as the user's state of them has them now: those the user applied to are left out.
 */
@InjectConstructor
class SCGetPersistedInfoForOffersUseCase(
    private val userListingsRepository: SCUserListingsRepository,
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread,
    rxFactory: SCRxFactory
) : SingleUseCase<List<Listing>, List<Listing>>(threadExecutor, postExecutionThread, rxFactory) {

    override fun buildUseCaseSingle(params: List<Listing>?): Single<List<Listing>> = Single.fromCallable {
        // Null params give an empty list. Offers unknown to the repository are kept, since only a
        // stored listing with isApplied true removes one, and the remaining order is unchanged.
        params.orEmpty().filterNot { userListingsRepository.find(it.serverId)?.isApplied() == true }
    }
}

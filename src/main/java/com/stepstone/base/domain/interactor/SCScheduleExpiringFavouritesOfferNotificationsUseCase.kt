/*
 * Wraps the saved jobs repository's scheduling of expiring-offer notifications as a parameterless
 * completable use case, with the executors passed on to the base class.
 */
package com.stepstone.base.domain.interactor

import com.stepstone.base.core.executor.PostExecutionThread
import com.stepstone.base.core.executor.ThreadExecutor
import com.stepstone.base.core.repository.SavedJobsRepository
import com.stepstone.base.domain.interactor.completable.SCCompletableUseCase as UseCase
import com.stepstone.base.util.rx.SCRxFactory
import io.reactivex.Completable
import javax.inject.Inject

class SCScheduleExpiringFavouritesOfferNotificationsUseCase @Inject constructor(
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread,
    rxFactory: SCRxFactory,
    private val savedJobsRepository: SavedJobsRepository
) : UseCase<Unit>(threadExecutor, postExecutionThread, rxFactory) {

    /**
     * params is ignored, null included; the repository's Completable is returned as is, so its
     * completion and errors reach subscribers directly.
     */
    override fun buildUseCaseObservable(params: Unit?): Completable =
        savedJobsRepository.scheduleExpiringOfferNotifications()
}

/*
 * Use case that returns, as a Single, the Long emitted by observeApplicationCount() on the
 * application repository. It runs through the thread executor and post-execution thread given to
 * the SingleUseCase base.
 */
package com.stepstone.feature.myjobs.domain.interactor

import com.stepstone.base.util.rx.SCRxFactory

import executor.PostExecutionThread
import executor.ThreadExecutor

import result.OperationResult

import usecase.SingleUseCase

import app.data.repository.ApplicationRepository

import toothpick.InjectConstructor

import io.reactivex.Single

@InjectConstructor
internal class SCGetAppliedJobsCountUseCase(
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread,
    rxFactory: SCRxFactory,
    private val appliedJobsRepository: ApplicationRepository
) : SingleUseCase<Long, OperationResult>(threadExecutor, postExecutionThread, rxFactory) {

    /**
     * The params argument is ignored, so any OperationResult gives the same result.
     */
    override fun buildUseCaseObservable(params: OperationResult): Single<Long> {
        return appliedJobsRepository.observeApplicationCount()
    }

}

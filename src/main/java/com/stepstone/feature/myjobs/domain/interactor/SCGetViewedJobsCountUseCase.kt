/*
 * Use case that ignores its OperationResult params and returns, as a Single<Long>, whatever
 * observeCompletionScore() on the profile completion repository emits. The SingleUseCase base
 * schedules it with the injected executors and Rx factory.
 */
package com.stepstone.feature.myjobs.domain.interactor

import com.stepstone.base.util.rx.SCRxFactory

import executor.PostExecutionThread
import executor.ThreadExecutor

import result.OperationResult

import usecase.SingleUseCase

import app.data.repository.ProfileCompletionRepository

import toothpick.InjectConstructor

import io.reactivex.Single

@InjectConstructor
internal class SCGetViewedJobsCountUseCase(
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread,
    rxFactory: SCRxFactory,
    private val viewedJobsRepository: ProfileCompletionRepository
) : SingleUseCase<Long, OperationResult>(threadExecutor, postExecutionThread, rxFactory) {

    override fun buildUseCaseObservable(params: OperationResult): Single<Long> {
        return viewedJobsRepository.observeCompletionScore()
    }
}

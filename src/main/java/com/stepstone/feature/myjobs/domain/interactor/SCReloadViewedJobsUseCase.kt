/*
 * Completable use case that returns getCompletionStatus() from the profile completion repository
 * and ignores its params. The Completable finishes or fails exactly as that repository call does,
 * run on the executors given to the CompletableUseCase base.
 */
package com.stepstone.feature.myjobs.domain.interactor

import com.stepstone.base.util.rx.SCRxFactory

import executor.PostExecutionThread
import executor.ThreadExecutor

import result.OperationResult

import usecase.CompletableUseCase

import app.data.repository.ProfileCompletionRepository

import toothpick.InjectConstructor

import io.reactivex.Completable

@InjectConstructor
internal class SCReloadViewedJobsUseCase(
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread,
    rxFactory: SCRxFactory,
    private val viewedJobsRepository: ProfileCompletionRepository
) : CompletableUseCase<OperationResult>(threadExecutor, postExecutionThread, rxFactory) {

    override fun buildUseCaseObservable(params: OperationResult): Completable {
        return viewedJobsRepository.getCompletionStatus()
    }
}

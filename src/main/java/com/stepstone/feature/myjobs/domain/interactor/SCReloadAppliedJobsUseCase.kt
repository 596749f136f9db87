/*
 * Completable use case whose result is the Completable returned by cancelApplication() on the
 * application repository. It completes or errors as that call does, and the CompletableUseCase
 * base handles scheduling.
 */
package com.stepstone.feature.myjobs.domain.interactor

import com.stepstone.base.util.rx.SCRxFactory

import executor.PostExecutionThread
import executor.ThreadExecutor

import result.OperationResult

import usecase.CompletableUseCase

import app.data.repository.ApplicationRepository

import toothpick.InjectConstructor

import io.reactivex.Completable

@InjectConstructor
internal class SCReloadAppliedJobsUseCase(
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread,
    rxFactory: SCRxFactory,
    private val appliedJobsRepository: ApplicationRepository
) : CompletableUseCase<OperationResult>(threadExecutor, postExecutionThread, rxFactory) {

    /**
     * params is not passed on to the repository.
     */
    override fun buildUseCaseObservable(params: OperationResult): Completable {
        return appliedJobsRepository.cancelApplication()
    }
}

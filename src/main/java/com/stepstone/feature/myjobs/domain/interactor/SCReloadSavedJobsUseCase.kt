/*
 * Completable use case that returns reloadSavedListings() from the candidate repository. It
 * ignores its params and leaves scheduling to the CompletableUseCase base.
 */
package com.stepstone.feature.myjobs.domain.interactor

import com.stepstone.base.util.rx.SCRxFactory

import executor.PostExecutionThread
import executor.ThreadExecutor

import result.OperationResult

import usecase.CompletableUseCase

import app.data.repository.CandidateRepository

import toothpick.InjectConstructor

import io.reactivex.Completable

/**
 * The repository comes first among the constructor parameters. Toothpick resolves constructor
 * arguments by type, so this order does not change injection.
 */
@InjectConstructor
internal class SCReloadSavedJobsUseCase(
    private val savedJobsRepository: CandidateRepository,
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread,
    rxFactory: SCRxFactory
) : CompletableUseCase<OperationResult>(threadExecutor, postExecutionThread, rxFactory) {

    override fun buildUseCaseObservable(params: OperationResult): Completable {
        return savedJobsRepository.reloadSavedListings()
    }


}

package com.stepstone.feature.myjobs.domain.interactor

import com.stepstone.base.util.rx.SCRxFactory

import executor.PostExecutionThread
import executor.ThreadExecutor

import result.OperationResult

import usecase.SingleUseCase

import app.data.repository.CandidateRepository

import toothpick.InjectConstructor

import io.reactivex.Single

@InjectConstructor
internal class SCGetSavedJobsCountUseCase(
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread,
    rxFactory: SCRxFactory,
    private val savedJobsRepository: CandidateRepository
) : SingleUseCase<Long, OperationResult>(threadExecutor, postExecutionThread, rxFactory) {

    /**
     * The params argument is unused. The result is whatever countSavedListings() on the candidate
     * repository emits, delivered through the SingleUseCase threading setup.
     */
    override fun buildUseCaseObservable(params: OperationResult): Single<Long> {
        return savedJobsRepository.countSavedListings()
    }


}

package com.stepstone.feature.myjobs.domain.interactor

import com.stepstone.base.util.rx.SCRxFactory

import executor.PostExecutionThread
import executor.ThreadExecutor

import result.OperationResult

import usecase.ObservableUseCase

import model.Listing

import app.data.repository.CandidateRepository

import toothpick.InjectConstructor

import io.reactivex.Observable

@InjectConstructor
internal class SCGetSavedJobsUseCase(
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread,
    rxFactory: SCRxFactory,
    private val savedJobsRepository: CandidateRepository
) : ObservableUseCase<List<Listing>, OperationResult>(threadExecutor, postExecutionThread, rxFactory) {

    /**
     * The params argument is ignored. This emits each list pushed by observeSavedListings(),
     * so subscribers see every update rather than a single snapshot.
     */
    override fun buildUseCaseObservable(params: OperationResult): Observable<List<Listing>> {
        return savedJobsRepository.observeSavedListings()
    }

}

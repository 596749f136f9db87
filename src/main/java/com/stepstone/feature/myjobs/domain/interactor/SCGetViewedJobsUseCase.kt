/*
 * Use case that streams lists of Listing from observeSuggestions() on the profile completion
 * repository as an Observable. Each list the repository pushes reaches subscribers, and the
 * ObservableUseCase base sets the threading.
 */
package com.stepstone.feature.myjobs.domain.interactor

import com.stepstone.base.util.rx.SCRxFactory

import executor.PostExecutionThread
import executor.ThreadExecutor

import result.OperationResult

import usecase.ObservableUseCase

import model.Listing

import app.data.repository.ProfileCompletionRepository

import toothpick.InjectConstructor

import io.reactivex.Observable

@InjectConstructor
internal class SCGetViewedJobsUseCase(
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread,
    rxFactory: SCRxFactory,
    private val viewedJobsRepository: ProfileCompletionRepository
) : ObservableUseCase<List<Listing>, OperationResult>(threadExecutor, postExecutionThread, rxFactory) {

    /**
     * The params argument is unused.
     */
    override fun buildUseCaseObservable(params: OperationResult): Observable<List<Listing>> {
        return viewedJobsRepository.observeSuggestions()
    }

}

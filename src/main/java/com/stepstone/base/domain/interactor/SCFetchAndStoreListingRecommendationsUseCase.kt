package com.stepstone.base.domain.interactor

import app.data.repository.RecommendationRepository

import com.stepstone.base.core.executor.PostExecutionThread
import com.stepstone.base.core.executor.ThreadExecutor
import com.stepstone.base.domain.interactor.completable.SCCompletableUseCase
import com.stepstone.base.util.rx.RxObserver
import com.stepstone.base.util.rx.SCRxFactory

import io.reactivex.Completable

import model.ListingRecommendationsParams

import recommendationstore.RecommendationsLocalRepository

import toothpick.InjectConstructor

/**
 * Fetches the listings like the one applied to and keeps them for the screen that follows the
 * application.
 */
@InjectConstructor
class SCFetchAndStoreListingRecommendationsUseCase(
    private val recommendationRepository: RecommendationRepository,
    private val recommendationsLocalRepository: RecommendationsLocalRepository,
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread,
    rxFactory: SCRxFactory
) : SCCompletableUseCase<ListingRecommendationsParams>(threadExecutor, postExecutionThread, rxFactory) {

    override fun buildUseCaseObservable(params: ListingRecommendationsParams?): Completable =
        recommendationRepository.fetchRecommendations(requireNotNull(params))
            .doOnSuccess(recommendationsLocalRepository::setRecommendations)
            .ignoreElement()

    /**
     * Nobody waits for the outcome: the screen after the application reads the store.
     */
    fun execute(params: ListingRecommendationsParams) = execute(RxObserver<Unit>(), params)
}

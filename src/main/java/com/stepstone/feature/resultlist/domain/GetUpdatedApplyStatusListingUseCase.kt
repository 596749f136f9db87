/*
 * Turns the repository's stream of listings whose apply status changed into a stream of successful
 * Result values.
 */
package com.stepstone.feature.resultlist.domain

import com.stepstone.base.data.repository.SCUserListingsRepository
import com.stepstone.base.domain.interactor.callback.ObservableCallbackUseCase

import io.reactivex.Observable
import model.ListingModel
import toothpick.InjectConstructor

/**
 * Emits each listing whose apply status changes.
 */
@InjectConstructor
class GetUpdatedApplyStatusListingUseCase(
    private val userListingsRepository: SCUserListingsRepository
) : ObservableCallbackUseCase<Result<ListingModel>, Unit>() {

    /**
     * Each listing is wrapped in Result.success. An error from the repository stream is not turned
     * into Result.failure; it ends the stream as an error.
     */
    override fun buildUseCaseObservable(params: Unit?): Observable<Result<ListingModel>> =
        userListingsRepository.observeApplyStatusChanges().map { Result.success(it) }
}

/*
 * Writes a listing model through the user-listings repository on the io scheduler, with the
 * callback on the main thread.
 */
package com.stepstone.base.domain.interactor

import com.stepstone.base.data.repository.SCUserListingsRepository
import com.stepstone.base.domain.interactor.callback.CompletableCallbackUseCase

import io.reactivex.Completable
import model.ListingModel
import toothpick.InjectConstructor

/**
 * Stores the user's state of a listing (seen, saved, applied).
 */
@InjectConstructor
class UpdateOrCreateOfferInDbUseCase(
    private val userListingsRepository: SCUserListingsRepository
) : CompletableCallbackUseCase<ListingModel>() {

    /**
     * A null listing completes without writing anything.
     */
    override fun buildUseCaseCompletable(params: ListingModel?): Completable =
        Completable.fromAction { params?.let { userListingsRepository.updateOrCreate(it) } }

    /**
     * Failures go to complete's default no-op handler, and onDone runs only on success.
     */
    fun updateOrCreate(listing: ListingModel, onDone: () -> Unit) = complete(listing, onDone)
}

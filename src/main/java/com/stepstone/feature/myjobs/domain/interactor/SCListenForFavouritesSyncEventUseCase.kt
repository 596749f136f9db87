/*
 * Use case that relays the events from onFavouritesSyncedEvent() of the injected
 * FavouritesSyncEventListener through the ObservableUseCase base. It ties the listener's lifetime
 * to the use case's own disposal.
 */
package com.stepstone.feature.myjobs.domain.interactor

import com.stepstone.base.util.rx.SCRxFactory

import executor.PostExecutionThread
import executor.ThreadExecutor

import result.OperationResult

import usecase.ObservableUseCase

import toothpick.InjectConstructor

import sync.FavouritesSyncEventListener

import io.reactivex.Observable

@InjectConstructor
internal class SCListenForFavouritesSyncEventUseCase(
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread,
    rxFactory: SCRxFactory,
    private val favouritesSyncEventListener: FavouritesSyncEventListener
) : ObservableUseCase<FavouritesSyncEventListener.Event, OperationResult>(threadExecutor, postExecutionThread, rxFactory) {

    override fun buildUseCaseObservable(params: OperationResult): Observable<FavouritesSyncEventListener.Event> {
        return favouritesSyncEventListener.onFavouritesSyncedEvent()
    }

    /**
     * Disposes the listener before the base class disposal runs, so one dispose() call on the use
     * case releases both.
     */
    override fun dispose() {
        favouritesSyncEventListener.dispose()
        super.dispose()
    }
}

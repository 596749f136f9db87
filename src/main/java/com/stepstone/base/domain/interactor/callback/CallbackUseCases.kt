/*
 * Three base classes turn a Single, Observable or Completable built by a subclass into plain
 * callback calls. Each call builds the stream lazily, subscribes on io and observes on the main
 * thread. It also adds the subscription to the shared CompositeDisposable so that dispose() can
 * cancel it.
 */
package com.stepstone.base.domain.interactor.callback

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Use cases whose callers pass plain callbacks. The work runs on the io scheduler and the callbacks
 * on the main thread; dispose() drops every pending callback.
 */
abstract class CallbackUseCase {

    /**
     * Holds every subscription started by this instance until dispose() clears it.
     */
    protected val disposables = CompositeDisposable()

    /**
     * clear() rather than dispose() keeps the container open, so the use case can run again after
     * being disposed.
     */
    fun dispose() = disposables.clear()
}

abstract class SingleCallbackUseCase<T : Any, P> : CallbackUseCase() {

    protected abstract fun buildUseCaseSingle(params: P?): Single<T>

    fun execute(params: P? = null, doOnSuccess: (T) -> Unit, doOnFailure: (Throwable) -> Unit = {}) {
        // defer calls the subclass's builder at subscription time on io, so any work done while
        // building also stays off the main thread.
        disposables.add(
            Single.defer { buildUseCaseSingle(params) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(doOnSuccess, doOnFailure)
        )
    }
}

abstract class ObservableCallbackUseCase<T : Any, P> : CallbackUseCase() {

    protected abstract fun buildUseCaseObservable(params: P?): Observable<T>

    fun subscribe(params: P? = null, doOnSuccess: (T) -> Unit, doOnFailure: (Throwable) -> Unit = {}) {
        disposables.add(
            Observable.defer { buildUseCaseObservable(params) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(doOnSuccess, doOnFailure)
        )
    }
}

abstract class CompletableCallbackUseCase<P> : CallbackUseCase() {

    protected abstract fun buildUseCaseCompletable(params: P?): Completable

    fun complete(params: P? = null, doOnSuccess: () -> Unit = {}, doOnFailure: (Throwable) -> Unit = {}) {
        disposables.add(
            Completable.defer { buildUseCaseCompletable(params) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(doOnSuccess, doOnFailure)
        )
    }
}

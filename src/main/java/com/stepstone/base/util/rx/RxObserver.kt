package com.stepstone.base.util.rx

import io.reactivex.CompletableObserver
import io.reactivex.Observer
import io.reactivex.observers.DisposableSingleObserver
import timber.log.Timber

/**
 * Receives the result of a use case: onNext for each item of an Observable, and for the item of a
 * Single unless onSuccess is overridden; onComplete for a Completable.
 */
open class RxObserver<T> : DisposableSingleObserver<T>(), CompletableObserver, Observer<T> {

    override fun onSuccess(result: T & Any) = onNext(result)

    override fun onNext(item: T & Any) {
    }

    override fun onComplete() {
    }

    override fun onError(e: Throwable) {
        Timber.e(e)
    }
}

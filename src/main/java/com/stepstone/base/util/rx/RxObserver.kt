package com.stepstone.base.util.rx

import io.reactivex.CompletableObserver
import io.reactivex.observers.DisposableSingleObserver
import timber.log.Timber

/**
 * Receives the result of a use case: onSuccess for a Single, onComplete for a Completable.
 */
open class RxObserver<T> : DisposableSingleObserver<T>(), CompletableObserver {

    override fun onSuccess(result: T & Any) {
    }

    override fun onComplete() {
    }

    override fun onError(e: Throwable) {
        Timber.e(e)
    }
}

package com.stepstone.base.util.rx

import io.reactivex.observers.DisposableCompletableObserver

/**
 * For work whose outcome nobody waits for.
 */
class NoOpObserver : DisposableCompletableObserver() {

    override fun onComplete() {
    }

    override fun onError(e: Throwable) {
    }
}

/*
 * Has the same shape as SCCompletableUseCase for a Single. The subclass's Single is built at
 * execute, subscribed on the executor's scheduler, observed on the post-execution thread, and its
 * observer is kept for dispose().
 */
package com.stepstone.base.domain.interactor.usecase

import com.stepstone.base.core.executor.PostExecutionThread
import com.stepstone.base.core.executor.ThreadExecutor
import com.stepstone.base.util.rx.RxObserver
import com.stepstone.base.util.rx.SCRxFactory
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

/**
 * Runs its Single on the thread executor and delivers the result on the post-execution thread.
 */
abstract class SingleUseCase<R, in P>(
    private val threadExecutor: ThreadExecutor,
    private val postExecutionThread: PostExecutionThread,
    private val rxFactory: SCRxFactory
) {

    private val disposables = CompositeDisposable()

    /**
     * Called synchronously inside execute, on the caller's thread.
     */
    protected abstract fun buildUseCaseSingle(params: P?): Single<R>

    fun execute(observer: RxObserver<R>, params: P? = null) {
        disposables.add(
            buildUseCaseSingle(params)
                .subscribeOn(rxFactory.scheduler(threadExecutor))
                .observeOn(postExecutionThread.scheduler)
                .subscribeWith(observer)
        )
    }

    /**
     * clear() cancels every pending observer but leaves the container usable for later execute
     * calls.
     */
    fun dispose() = disposables.clear()
}

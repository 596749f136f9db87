/*
 * Subclasses build a Completable. execute subscribes it on the scheduler SCRxFactory makes from
 * the thread executor, observes on the post-execution thread and keeps the observer so that
 * dispose() can cancel it.
 */
package com.stepstone.base.domain.interactor.completable

import com.stepstone.base.core.executor.PostExecutionThread
import com.stepstone.base.core.executor.ThreadExecutor
import com.stepstone.base.util.rx.RxObserver
import com.stepstone.base.util.rx.SCRxFactory
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable

/**
 * Runs its Completable on the thread executor and reports the end on the post-execution thread.
 */
abstract class SCCompletableUseCase<P>(
    private val threadExecutor: ThreadExecutor,
    private val postExecutionThread: PostExecutionThread,
    private val rxFactory: SCRxFactory
) {

    private val disposables = CompositeDisposable()

    protected abstract fun buildUseCaseObservable(params: P?): Completable

    /**
     * Unlike the callback use cases, the builder is called here on the caller's thread. Only the
     * subscription work moves to the executor.
     */
    fun execute(observer: RxObserver<*>, params: P? = null) {
        disposables.add(
            buildUseCaseObservable(params)
                .subscribeOn(rxFactory.scheduler(threadExecutor))
                .observeOn(postExecutionThread.scheduler)
                .subscribeWith(observer)
        )
    }

    fun dispose() = disposables.clear()
}

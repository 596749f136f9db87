package com.stepstone.base.domain.interactor.base

/**
 * A use case that runs on the calling thread and returns its result.
 */
interface SyncUseCase<P, R> {
    fun execute(param: P?): R
}

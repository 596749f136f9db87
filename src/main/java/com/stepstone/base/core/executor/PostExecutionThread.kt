package com.stepstone.base.core.executor

import io.reactivex.Scheduler

/**
 * The thread on which the use cases deliver their results.
 */
interface PostExecutionThread {
    val scheduler: Scheduler
}

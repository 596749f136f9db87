/*
 * Runs each submitted task on a cached thread pool.
 */
package com.stepstone.base.core.executor

import java.util.concurrent.Executors
import javax.inject.Singleton
import toothpick.InjectConstructor

@Singleton
@InjectConstructor
class JobExecutor : ThreadExecutor {

    /**
     * Reuses idle threads, starting new ones when all are busy.
     */
    private val executor = Executors.newCachedThreadPool()

    override fun execute(command: Runnable) = executor.execute(command)
}

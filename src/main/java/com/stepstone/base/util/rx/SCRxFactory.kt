package com.stepstone.base.util.rx

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executor
import toothpick.InjectConstructor

@InjectConstructor
class SCRxFactory {

    fun scheduler(executor: Executor): Scheduler = Schedulers.from(executor)
}

/*
 * Supplies the Android main-thread scheduler for delivering use case results.
 */
package com.stepstone.base.core.executor

import io.reactivex.android.schedulers.AndroidSchedulers
import toothpick.InjectConstructor

@InjectConstructor
class UIThread : PostExecutionThread {
    override val scheduler = AndroidSchedulers.mainThread()
}

/*
 * Debounces view clicks: subclasses implement onSingleClick, and onClick forwards a click to it
 * only when timeUtil reports that the interval since the last handled click has elapsed.
 */
package com.stepstone.base.util.view

import android.view.View
import com.stepstone.base.core.common.os.SCDateProvider
import com.stepstone.base.util.SCTimeUtil
import di.DependencyResolver
import javax.inject.Inject

abstract class SCOnSingleClickListener: View.OnClickListener {

    private var lastClickTime = 0L

    @Inject
    lateinit var dateProvider: SCDateProvider

    @Inject
    lateinit var timeUtil: SCTimeUtil

    init {
        DependencyResolver.inject(this)
    }

    abstract fun onSingleClick(view: View)

    // Clicks within 1000 ms of the last handled click are ignored
    private fun isClickAllowed(): Boolean {
        return timeUtil.isIntervalElapsed(lastClickTime, 1000)
    }

    override fun onClick(v: View) {
        if (isClickAllowed()) {
            // The time is recorded only for handled clicks, so ignored clicks inside the window do
            // not extend it.
            lastClickTime = dateProvider.currentTime()
            onSingleClick(v)
        }
    }

}

/*
 * Maps app and activity lifecycle callbacks onto comScore reporter session calls. Foreground and
 * app start both start a session, and background stops it. Activity pause and resume pause and
 * resume the session.
 */
package com.stepstone.base.core.tracking.tracker

import android.app.Activity
import com.stepstone.base.core.tracking.reporter.SCComScoreReporter
import javax.inject.Inject

class SCComScoreTracker @Inject constructor(
    private val comScoreReporter: SCComScoreReporter
) : Tracker {

    override fun onAppForeground() {
        comScoreReporter.startSession()
    }

    override fun onAppBackground() {
        comScoreReporter.stopSession()
    }

    override fun onAppStart() {
        comScoreReporter.startSession()
    }

    override fun onActivityPaused(activity: Activity) {
        comScoreReporter.pauseSession()
    }

    override fun onActivityResumed(activity: Activity) {
        comScoreReporter.resumeSession()
    }
}

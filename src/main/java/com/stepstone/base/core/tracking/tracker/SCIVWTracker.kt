/*
 * Forwards lifecycle callbacks and tracker commands to the IVW reporter. App start and foreground
 * both record an app start, and app stop records a stop. Activity start and stop resume and pause
 * tracking.
 */
package com.stepstone.base.core.tracking.tracker

import android.app.Activity
import com.stepstone.base.core.tracking.command.TrackerCommand
import com.stepstone.base.core.tracking.reporter.SCIVWReporter
import javax.inject.Inject

class SCIVWTracker @Inject constructor(
    private val ivwReporter: SCIVWReporter
) : Tracker {

    override fun onAppForeground() {
        ivwReporter.trackAppStart()
    }

    override fun onActivityStarted(activity: Activity) {
        ivwReporter.resumeTracking()
    }

    override fun onActivityStopped(activity: Activity) {
        ivwReporter.pauseTracking()
    }

    override fun onAppStart() {
        ivwReporter.trackAppStart()
    }

    override fun onAppStop() {
        ivwReporter.trackAppStop()
    }

    override fun trackCommand(trackerCommand: TrackerCommand) {
        trackerCommand.execute(ivwReporter)
    }

    /**
     * Compares against "de" ignoring case, so "DE" and "De" return true and "deu" returns false.
     */
    fun isGermany(country: String): Boolean {
        return "de".equals(country, true)
    }
}

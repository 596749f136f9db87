/*
 * Routes app, activity and referrer events to the Sitecatalyst reporter and runs tracker commands
 * against it. Configuration happens on both app start and foreground. Each resumed activity is
 * tracked and each paused activity stops the reporter, so tracking follows whichever activity is
 * in front.
 */
package com.stepstone.base.core.tracking.tracker

import android.app.Activity
import com.stepstone.base.core.tracking.command.TrackerCommand
import com.stepstone.base.core.tracking.referrer.ReferrerDetailsModel
import com.stepstone.base.core.tracking.reporter.SCSitecatalystReporter
import javax.inject.Inject

class SCSiteCatalystTracker @Inject constructor(
    private val sitecatalystReporter: SCSitecatalystReporter
) : Tracker {

    override fun onAppForeground() {
        sitecatalystReporter.configure()
    }

    override fun onActivityPaused(activity: Activity) {
        sitecatalystReporter.stop()
    }

    override fun onAppStart() {
        sitecatalystReporter.configure()
    }

    override fun trackCommand(trackerCommand: TrackerCommand) {
        trackerCommand.execute(sitecatalystReporter)
    }

    override fun trackReferrer(referrerDetailsModel: ReferrerDetailsModel) {
        sitecatalystReporter.trackInstallReferrer(referrerDetailsModel)
    }

    override fun onActivityResumed(activity: Activity) {
        sitecatalystReporter.trackActivity(activity)
    }
}

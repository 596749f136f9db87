/*
 * Ties the Selligent reporter to app foregrounding and to tracker commands, and reports itself
 * enabled with no condition.
 */
package com.stepstone.base.core.tracking.tracker

import com.stepstone.base.core.tracking.command.TrackerCommand
import com.stepstone.base.core.tracking.reporter.SCSelligentReporter
import toothpick.InjectConstructor

@InjectConstructor
class SCSelligentTracker(
    private val selligentReporter: SCSelligentReporter
) : Tracker {

    override fun onAppForeground() {
        // Runs on every foreground, so configuration, the user data send and the opt-in sync
        // repeat, in this order, each time the app returns.
        with(selligentReporter) {
            configureService()
            sendUserData()
            syncOptIn()
        }
    }

    override fun trackCommand(trackerCommand: TrackerCommand) {
        trackerCommand.execute(selligentReporter)
    }

    override fun isEnabled(): Boolean {
        return true
    }
}

package com.stepstone.base.core.tracking.tracker

import com.stepstone.base.core.tracking.command.TrackerCommand

/**
 * One analytics backend; SCTrackerManager hands it each command.
 */
interface Tracker {

    fun trackCommand(trackerCommand: TrackerCommand)
}

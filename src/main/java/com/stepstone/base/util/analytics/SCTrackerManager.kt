package com.stepstone.base.util.analytics

import com.stepstone.base.core.tracking.command.TrackerCommand
import com.stepstone.base.core.tracking.tracker.Tracker

import javax.inject.Singleton

import timber.log.Timber
import toothpick.InjectConstructor

/**
 * Hands every tracked command to each registered tracker.
 */
@Singleton
@InjectConstructor
class SCTrackerManager {

    private val trackers = mutableListOf<Tracker>()

    fun addTracker(tracker: Tracker) {
        trackers.add(tracker)
    }

    fun track(trackerCommand: TrackerCommand) {
        trackers.forEach { it.trackCommand(trackerCommand) }
    }

    fun leaveBreadcrumb(message: String) {
        Timber.i(message)
    }
}

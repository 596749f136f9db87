/*
 * Fans analytics out to a list of registered trackers. Commands go only to trackers that report
 * themselves enabled, while lifecycle calls go to every registered tracker. After start()
 * registers this class with the application, it also counts started activities to turn activity
 * starts and stops into app foreground and background calls. Trackers added after start() never
 * receive onAppStart.
 */
package com.stepstone.base.util.analytics

import android.app.Activity
import android.app.Application
import android.os.Bundle

import com.stepstone.base.core.tracking.command.TrackerCommand
import com.stepstone.base.core.tracking.tracker.Tracker

import javax.inject.Singleton

import timber.log.Timber
import toothpick.InjectConstructor

/**
 * Hands every tracked command to each registered tracker, and, once started, the app's start, its
 * activities' lifecycle and its coming to the foreground or going to the background.
 */
@Singleton
@InjectConstructor
class SCTrackerManager(private val application: Application) : Application.ActivityLifecycleCallbacks {

    /**
     * Order of registration is the order in which every call reaches the trackers.
     */
    private val trackers = mutableListOf<Tracker>()
    /**
     * Count of activities between onActivityStarted and onActivityStopped; 0 means the app is in
     * the background.
     */
    private var startedActivities = 0

    /**
     * A tracker already in the list is not added twice, so it never gets a call twice.
     */
    fun addTracker(tracker: Tracker) {
        if (tracker !in trackers) trackers.add(tracker)
    }

    /**
     * Removes every tracker that is an instance of the class, subclasses included.
     */
    fun removeTracker(trackerClass: Class<out Tracker>) {
        trackers.removeAll { trackerClass.isInstance(it) }
    }

    fun start() {
        application.registerActivityLifecycleCallbacks(this)
        trackers.forEach { it.onAppStart() }
    }

    fun track(trackerCommand: TrackerCommand) {
        trackers.filter { it.isEnabled() }.forEach { it.trackCommand(trackerCommand) }
    }

    fun leaveBreadcrumb(message: String) {
        Timber.i(message)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) =
        trackers.forEach { it.onActivityCreated(activity) }

    override fun onActivityStarted(activity: Activity) {
        // The transition from 0 to 1 means the app came to the foreground; moving between two
        // activities keeps the count above 0, since the new activity starts before the old one
        // stops.
        if (startedActivities++ == 0) trackers.forEach { it.onAppForeground() }
        trackers.forEach { it.onActivityStarted(activity) }
    }

    override fun onActivityResumed(activity: Activity) = trackers.forEach { it.onActivityResumed(activity) }

    override fun onActivityPaused(activity: Activity) = trackers.forEach { it.onActivityPaused(activity) }

    override fun onActivityStopped(activity: Activity) {
        trackers.forEach { it.onActivityStopped(activity) }
        // The transition from 1 to 0 means the app went to the background. The activity's own stop
        // is delivered first.
        if (--startedActivities == 0) trackers.forEach { it.onAppBackground() }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) = trackers.forEach { it.onActivityDestroyed(activity) }
}

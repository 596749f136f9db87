/*
 * Declares an analytics backend's hooks with empty defaults, so an implementation overrides only
 * what it needs.
 */
package com.stepstone.base.core.tracking.tracker

import app.lifecycle.ActivityLifecycleCallbacks

import com.stepstone.base.core.tracking.command.TrackerCommand
import com.stepstone.base.core.tracking.referrer.ReferrerDetailsModel

import installreferrer.InstallReferrerDetails

/**
 * One analytics backend; SCTrackerManager hands it each command and the app's lifecycle.
 */
interface Tracker : ActivityLifecycleCallbacks {

    fun trackCommand(trackerCommand: TrackerCommand) {}

    fun onAppStart() {}

    fun onAppStop() {}

    fun onAppForeground() {}

    /**
     * Enabled unless an implementation overrides this.
     */
    fun isEnabled(): Boolean = true

    fun trackReferrer(referrerDetailsModel: ReferrerDetailsModel) {}

    /**
     * Referrer details from the lifecycle go to trackReferrer, so trackers override that method
     * rather than this callback.
     */
    override fun onReferrerDetails(referrerDetailsModel: ReferrerDetailsModel) = trackReferrer(referrerDetailsModel)

    /**
     * The raw install referrer is ignored by default.
     */
    override fun onInstallReferrer(installReferrer: InstallReferrerDetails) {}

    override fun onSessionStart() {}

    override fun onSessionEnd() {}
}

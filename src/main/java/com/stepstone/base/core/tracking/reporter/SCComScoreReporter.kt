/*
 * A singleton that drives comScore session tracking through the API wrapper. Starting a session
 * starts the wrapper with a publisher id read from string resources. Pausing and resuming forward
 * foreground exit and enter notices.
 */
package com.stepstone.base.core.tracking.reporter

import android.app.Application

import com.stepstone.base.core.tracking.R
import com.stepstone.base.core.tracking.wrapper.SCComScoreApiWrapper

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SCComScoreReporter @Inject constructor(
    private val application: Application,
    private val comScoreApiWrapper: SCComScoreApiWrapper
) {

    /**
     * Starting a session only configures the publisher, so each call starts the wrapper again.
     */
    fun startSession() {
        configurePublisher()
    }

    fun configurePublisher() {
        // The publisher id comes from a string resource.
        val comScorePublisherId = application.getString(
            R.string.sc_settings_tracking_comscore_publisher_id
        )
        comScoreApiWrapper.start(comScorePublisherId)
    }

    fun pauseSession() {
        comScoreApiWrapper.notifyExitForeground()
    }

    fun resumeSession() {
        comScoreApiWrapper.notifyEnterForeground()
    }
}

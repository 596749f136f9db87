/*
 * A singleton that maps app lifecycle and screen events onto IVW wrapper calls. Page views become
 * appeared events and other events become disappeared events. The pause and stop calls both end
 * the session, and the resume call sends data.
 */
package com.stepstone.base.core.tracking.reporter

import android.app.Application

import com.stepstone.base.core.tracking.wrapper.SCIVWApiWrapper

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SCIVWReporter @Inject constructor(
    private val application: Application,
    private val ivwApiWrapper: SCIVWApiWrapper
) {

    fun trackAppStart() {
        // App start is tracked against the application with a fixed offer code.
        ivwApiWrapper.trackOffer(application, "aadsteps")
    }

    fun trackEvent(category: String) {
        ivwApiWrapper.trackDisappeared(category)
    }

    fun pauseTracking() {
        // This has the same effect as trackAppStop.
        ivwApiWrapper.stopSession()
    }

    fun resumeTracking() {
        ivwApiWrapper.sendData()
    }

    fun trackPage(category: String) {
        ivwApiWrapper.trackAppeared(category)
    }

    fun trackAppStop() {
        ivwApiWrapper.stopSession()
    }
}

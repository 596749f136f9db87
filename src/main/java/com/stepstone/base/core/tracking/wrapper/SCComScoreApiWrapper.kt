/*
 * Holds the Application as a singleton and exposes the comScore Analytics static calls for
 * starting, foreground changes and disabling.
 */
package com.stepstone.base.core.tracking.wrapper

import android.app.Application
import com.comscore.Analytics
import com.comscore.PublisherConfiguration
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SCComScoreApiWrapper @Inject constructor(
    private val application: Application
) {
    fun start(publisherId: String) {
        val publisherConfiguration = PublisherConfiguration.Builder()
            .publisherId(publisherId)
            .build()
        // The publisher client is added to the configuration before Analytics.start, so the id is
        // already registered when the start call runs.
        Analytics.getConfiguration().addClient(publisherConfiguration)
        Analytics.start(application)
    }

    fun notifyExitForeground() {
        Analytics.notifyExitForeground()
    }

    fun notifyEnterForeground() {
        Analytics.notifyEnterForeground()
    }

    fun disable() {
        Analytics.getConfiguration().disable()
    }
}

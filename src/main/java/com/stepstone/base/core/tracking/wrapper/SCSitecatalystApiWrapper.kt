/*
 * Fronts the Adobe Mobile Config and Analytics static APIs as a singleton. These cover context and
 * lifecycle setup, debug logging, privacy status, state and action tracking, and install
 * referrers. trackState, trackAction and processInstallReferrer log their input through Timber
 * before passing it on.
 */
package com.stepstone.base.core.tracking.wrapper

import android.app.Activity
import android.content.Context
import com.adobe.mobile.Analytics
import com.adobe.mobile.Config
import com.adobe.mobile.MobilePrivacyStatus
import javax.inject.Singleton
import timber.log.Timber
import toothpick.InjectConstructor

@Singleton
@InjectConstructor
class SCSitecatalystApiWrapper {

    /**
     * Read from Analytics on each access, with no caching here.
     */
    val visitorId: String
        get() = Analytics.getTrackingIdentifier()

    fun attachContext(context: Context) {
        Config.setContext(context)
    }

    fun attachActivity(activity: Activity) {
        Config.collectLifecycleData(activity)
    }

    fun setLogLevel(logLevel: Int) {
        // Any positive level turns debug logging on, and zero or negative turns it off. For
        // example, 2 enables it and 0 disables it.
        Config.setDebugLogging(logLevel > 0)
    }

    fun setOptedOut(isOptedOut: Boolean) {
        Config.setPrivacyStatus(
            if (isOptedOut) MobilePrivacyStatus.MOBILE_PRIVACY_STATUS_OPT_OUT else MobilePrivacyStatus.MOBILE_PRIVACY_STATUS_OPT_IN
        )
    }

    fun trackState(state: String, contextData: Map<String, String>) {
        Timber.d("Tracking Sitecatalyst state: %s, data: %s", state, contextData)
        Analytics.trackState(state, contextData)
    }

    fun trackAction(action: String, contextData: Map<String, String>) {
        Timber.d("Tracking Sitecatalyst action: %s, data: %s", action, contextData)
        Analytics.trackAction(action, contextData)
    }

    fun clearTracking() {
        // Only pauses lifecycle collection and leaves the privacy status set by setOptedOut
        // unchanged.
        Config.pauseCollectingLifecycleData()
    }

    fun processInstallReferrer(installReferrer: String) {
        Timber.d("Processing install referrer: $installReferrer")
        Analytics.processGooglePlayInstallReferrerUrl(installReferrer)
    }
}

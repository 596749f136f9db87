/*
 * Registers analytics trackers with an SCTrackerManager and then starts it. Crashlytics, site
 * catalyst and Firebase trackers are always added. Adjust, SSA, Tealium and Facebook trackers are
 * added only when their feature flag is on. Each tracker sits behind a Lazy, so a flag-gated
 * tracker is created only when its flag lets it be registered.
 */
package com.stepstone.base.util.analytics

import com.stepstone.base.core.tracking.tracker.FacebookAnalyticsTracker
import com.stepstone.base.core.tracking.tracker.SCAdjustTracker
import com.stepstone.base.core.tracking.tracker.SCCrashlyticsTracker
import com.stepstone.base.core.tracking.tracker.SCFirebaseAnalyticsTracker
import com.stepstone.base.core.tracking.tracker.SCSSATracker
import com.stepstone.base.core.tracking.tracker.SCSiteCatalystTracker
import com.stepstone.base.core.tracking.tracker.SCTealiumTracker
import app.settings.resources.FeatureFlag
import com.stepstone.base.domain.service.SCFeatureResolver
import javax.inject.Inject
import toothpick.Lazy

class SCTrackerConfigurator @Inject constructor(
    private val featureResolver: SCFeatureResolver,
    private val crashlyticsTracker: Lazy<SCCrashlyticsTracker>,
    private val adobeAnalyticsTracker: Lazy<SCSiteCatalystTracker>,
    private val adjustTracker: Lazy<SCAdjustTracker>,
    private val ssaTracker: Lazy<SCSSATracker>,
    private val firebaseAnalyticsTracker: Lazy<SCFirebaseAnalyticsTracker>,
    private val facebookAnalyticsTracker: Lazy<FacebookAnalyticsTracker>,
    private val tealiumTracker: Lazy<SCTealiumTracker>
) {

    /**
     * Flags are read once, here, so a flag switched on later has no effect until this runs again.
     * Trackers are added in the order written.
     */
    fun registerTrackers(trackerManager: SCTrackerManager) {
        trackerManager.addTracker(crashlyticsTracker.get())
        trackerManager.addTracker(adobeAnalyticsTracker.get())
        if (featureResolver.isEnabled(FeatureFlag.ADJUST_TRACKING)) {
            trackerManager.addTracker(adjustTracker.get())
        }
        if (featureResolver.isEnabled(FeatureFlag.SSA_TRACKING)) {
            trackerManager.addTracker(ssaTracker.get())
        }
        if (featureResolver.isEnabled(FeatureFlag.TEALIUM_TRACKING)) {
            trackerManager.addTracker(tealiumTracker.get())
        }
        trackerManager.addTracker(firebaseAnalyticsTracker.get())
        if (featureResolver.isEnabled(FeatureFlag.FACEBOOK_TRACKING)) {
            trackerManager.addTracker(facebookAnalyticsTracker.get())
        }
        // Runs last, so the manager starts with its full tracker list.
        trackerManager.start()
    }
}

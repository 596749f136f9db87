/*
 * Reports the profile page view to the analytics reporter. The page name is a string resource read
 * from the application, and the track data carries the app entry source under app.entrysource when
 * one is passed in.
 */
package com.stepstone.feature.profile.utils.analytics.command.pageview

import android.app.Application
import com.stepstone.base.core.common.extension.putIfNotNull
import com.stepstone.base.core.tracking.reporter.SCSitecatalystReporter
import com.stepstone.base.util.analytics.command.pageview.PageViewCommand
import resources.StringIds
import java.util.HashMap

class ProfilePageViewCommand(
        application: Application,
        private val appEntranceSource : String?
) : PageViewCommand(application) {

    /**
     * The resource lookup runs on the first report and its result is reused for later reports of
     * the same command.
     */
    private val trackingStateProvider = lazy {
        this.application.getString(StringIds.sc_tracking_state_profile)
    }

    private val trackingState: String
        get() = trackingStateProvider.value

    override fun report(adobeAnalyticsReporter: SCSitecatalystReporter) {
        adobeAnalyticsReporter.trackPageView(
                pageName = trackingState,
                trackData = buildTrackingData().toMutableMap()
        )
    }


    private fun buildTrackingData(): Map<String, String> {
        return HashMap<String, String>().apply {
            putIfNotNull(key = "app.entrysource", value = appEntranceSource)
        }
    }

}

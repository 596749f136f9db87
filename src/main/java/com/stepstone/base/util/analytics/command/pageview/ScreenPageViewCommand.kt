/*
 * Reports a screen by its name to both SiteCatalyst and IVW.
 */
package com.stepstone.base.util.analytics.command.pageview

import android.app.Application

import com.stepstone.base.core.tracking.reporter.SCIVWReporter
import com.stepstone.base.core.tracking.reporter.SCSitecatalystReporter

/**
 * A screen shown, by its name.
 */
class ScreenPageViewCommand(application: Application, val screenName: String) : PageViewCommand(application) {

    /**
     * Reached through PageViewCommand.execute for SiteCatalyst.
     */
    override fun report(adobeAnalyticsReporter: SCSitecatalystReporter) = adobeAnalyticsReporter.trackPageView(screenName)

    /**
     * IVW is reached directly through execute, not report.
     */
    override fun execute(reporter: SCIVWReporter) = reporter.trackPage(screenName)
}

package com.stepstone.base.util.analytics.command.pageview

import android.app.Application

import com.stepstone.base.core.tracking.command.TrackerCommand
import com.stepstone.base.core.tracking.reporter.SCSitecatalystReporter

/**
 * A screen shown to the user; report sends it to SiteCatalyst.
 */
abstract class PageViewCommand(protected val application: Application) : TrackerCommand() {

    override fun execute(reporter: SCSitecatalystReporter) = report(reporter)

    open fun report(adobeAnalyticsReporter: SCSitecatalystReporter) {}
}

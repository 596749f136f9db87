package com.stepstone.base.core.tracking.command

import com.stepstone.base.core.tracking.reporter.SCIVWReporter
import com.stepstone.base.core.tracking.reporter.SCSitecatalystReporter

/**
 * Something to track: an event or a page view, handed to every registered tracker, which executes
 * it against its reporter.
 */
abstract class TrackerCommand {

    open fun execute(reporter: SCSitecatalystReporter) {}

    open fun execute(reporter: SCIVWReporter) {}
}

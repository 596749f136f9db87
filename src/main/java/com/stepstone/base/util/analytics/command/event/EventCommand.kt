/*
 * An analytics event with a name and string data, dispatched per reporter type.
 */
package com.stepstone.base.util.analytics.command.event

import android.app.Application

import com.stepstone.base.core.tracking.command.TrackerCommand
import com.stepstone.base.core.tracking.reporter.SCIVWReporter
import com.stepstone.base.core.tracking.reporter.SCSitecatalystReporter

/**
 * A named event with its data.
 */
open class EventCommand(
    protected val application: Application,
    val name: String,
    val data: Map<String, String>
) : TrackerCommand() {

    /**
     * The reporter gets a mutable copy, so changes it makes never reach this command's data.
     */
    override fun execute(reporter: SCSitecatalystReporter) = reporter.trackAction(name, data.toMutableMap())

    /**
     * IVW receives only the name; the data is dropped.
     */
    override fun execute(reporter: SCIVWReporter) = reporter.trackEvent(name)
}

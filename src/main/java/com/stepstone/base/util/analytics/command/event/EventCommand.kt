package com.stepstone.base.util.analytics.command.event

import android.app.Application

import com.stepstone.base.core.tracking.command.TrackerCommand

/**
 * A named event with its data.
 */
open class EventCommand(
    protected val application: Application,
    val name: String,
    val data: Map<String, String>
) : TrackerCommand()

package com.stepstone.base.util.analytics.command.pageview

import android.app.Application

import com.stepstone.base.core.tracking.command.TrackerCommand

/**
 * A screen shown to the user.
 */
abstract class PageViewCommand(protected val application: Application) : TrackerCommand()

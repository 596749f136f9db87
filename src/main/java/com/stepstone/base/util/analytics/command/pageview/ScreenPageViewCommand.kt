package com.stepstone.base.util.analytics.command.pageview

import android.app.Application

/**
 * A screen shown, by its name.
 */
class ScreenPageViewCommand(application: Application, val screenName: String) : PageViewCommand(application)

/*
 * Tracks the search results page view by handing the tracker manager a command that carries the
 * entry point's name.
 */
package com.stepstone.base.data.repository

import android.app.Application

import app.data.repository.PageViewTrackingRepository

import com.stepstone.base.util.analytics.SCTrackerManager
import com.stepstone.base.util.analytics.command.pageview.PageViewCommand

import toothpick.InjectConstructor

@InjectConstructor
class SCPageViewTrackingRepositoryImpl(
    private val application: Application,
    private val trackerManager: SCTrackerManager
) : PageViewTrackingRepository {

    /**
     * Adds the entry point's name to a page view command; a new one is built for each call.
     */
    class SearchResultsPageViewCommand(application: Application, val entryPointName: String) : PageViewCommand(application)

    override fun trackSearchResultsPageView(entryPointName: String) =
        trackerManager.track(SearchResultsPageViewCommand(application, entryPointName))
}

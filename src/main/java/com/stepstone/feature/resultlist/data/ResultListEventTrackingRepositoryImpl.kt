/*
 * Sends result-list click and impression events. Each public method supplies a fixed track name.
 * The quick filter click also adds a button type built from the filter's section id. The event
 * factory turns name and data into a command, which the tracker manager then tracks.
 */
package com.stepstone.feature.resultlist.data

import com.stepstone.base.util.analytics.SCTrackerManager
import com.stepstone.base.util.analytics.command.event.factory.SCEventFactory
import com.stepstone.feature.resultlist.presentation.FilterType
import tracking.ResultListEventTrackingRepository
import toothpick.InjectConstructor

@InjectConstructor
class ResultListEventTrackingRepositoryImpl(
    private val eventFactory: SCEventFactory,
    private val trackerManager: SCTrackerManager
) : ResultListEventTrackingRepository {

    override fun trackQuickFilterClick(quickFilterType: FilterType) {
        // A filter whose trackSectionId is salary yields the value horizontalFacet_salary.
        trackEvent("Quick Filter click", mapOf("page.buttontype" to "horizontalFacet_${quickFilterType.trackSectionId}"))
    }

    override fun trackWhereClick() {
        trackEvent("Where Result List Click")
    }

    override fun trackWhatClick() {
        trackEvent("What Result List Click")
    }

    override fun trackShowSalaryClick() {
        trackEvent("Show Salary Click")
    }

    override fun trackRecentSearchClick() {
        trackEvent("Recent Search Result List Click")
    }

    override fun trackListingsShown() {
        trackEvent("Result List Recommendations Shown")
    }

    /**
     * Events sent without data carry an empty map.
     */
    private fun trackEvent(trackName: String, data: Map<String, String> = mutableMapOf()) {
        trackerManager.track(eventFactory.createEvent(trackName, data))
    }

    companion object
}

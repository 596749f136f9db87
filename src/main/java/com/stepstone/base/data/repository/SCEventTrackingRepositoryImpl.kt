/*
 * Sends search and result-list events. Each public method picks an event name and a map of string
 * values and passes them to track, which has the factory build the event and the tracker manager
 * send it. No switch here holds events back.
 */
package com.stepstone.base.data.repository

import app.data.repository.EventTrackingRepository

import com.stepstone.base.util.analytics.SCTrackerManager
import com.stepstone.base.util.analytics.command.event.ZeroResultsAvoidanceEvent
import com.stepstone.base.util.analytics.command.event.factory.SCEventFactory

import model.ReloadType
import sd.ListingSource
import sd.SearchTrackingModel
import toothpick.InjectConstructor

@InjectConstructor
class SCEventTrackingRepositoryImpl(
    private val eventFactory: SCEventFactory,
    private val trackerManager: SCTrackerManager
) : EventTrackingRepository {

    /**
     * An absent radius becomes an empty string. Filters are written as key=value pairs joined by
     * semicolons, so {sectors=it, worktype=full} gives "sectors=it;worktype=full", and listing ids
     * are joined by commas.
     */
    override fun trackSearchPerformed(reloadType: ReloadType, searchTrackingModel: SearchTrackingModel) = with(searchTrackingModel) {
        track(
            "Search Performed",
            mapOf(
                "search.keyword" to keyword,
                "search.location" to location,
                "search.radius" to radius?.toString().orEmpty(),
                "search.filters" to filters.entries.joinToString(";") { "${it.key}=${it.value}" },
                "search.results" to totalCount.toString(),
                "search.listings" to listingIds.joinToString(","),
                "search.source" to source,
                "search.reload" to reloadType.name
            )
        )
    }

    override fun trackOffersDisplayed(position: Int, listingIds: Array<String>, listingSource: ListingSource) =
        track("Offers Displayed", mapOf("list.position" to position.toString(), "list.listings" to listingIds.joinToString(","), "list.source" to listingSource.trackingName))

    override fun trackAlertSearch(alertId: String) = track("Alert Search", mapOf("alert.id" to alertId))

    /**
     * Ids are comma-joined, so [3, 7] is sent as "3,7"; the limit goes as its decimal text.
     */
    override fun trackZeroResultsRecommendations(limit: Int, listingIds: Array<Int>, type: ZeroResultsAvoidanceEvent.Type, screen: String?) =
        track("Zero Results Recommendations", mapOf("recommendations.limit" to limit.toString(), "recommendations.listings" to listingIds.joinToString(","), "recommendations.type" to type.trackingName))

    /**
     * SCListingAnalyticsTrackerImpl also sends an event named "Listing Click", but with other
     * keys; both go through an SCTrackerManager.
     */
    override fun trackListingClicked(listingServerId: String, position: Int) =
        track("Listing Click", mapOf("listing.id" to listingServerId, "list.position" to position.toString()))

    override fun trackAttractorClicked(attractorType: String) = track("Attractor Click", mapOf("attractor.type" to attractorType))

    override fun trackSearchClicked() = track("Search Click")

    override fun trackFiltersOpened() = track("Filters Open")

    /**
     * Events without data get an empty map.
     */
    private fun track(name: String, data: Map<String, String> = emptyMap()) = trackerManager.track(eventFactory.createEvent(name, data))
}

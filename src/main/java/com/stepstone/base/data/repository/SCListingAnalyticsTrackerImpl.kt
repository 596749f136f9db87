/*
 * Sends listing, search and page events. Each public method maps its arguments to an event name
 * and a map of strings, then calls track, which builds the event through the factory and hands it
 * to the tracker manager. A single flag, set by setTrackingEnabled, gates every call, and events
 * made while it is off are dropped rather than kept for later. The class is marked @Singleton, so
 * one instance, and with it one flag, serves the scope that injects it.
 */
package com.stepstone.base.data.repository

import analytics.ResultListScreenType
import analytics.SearchSourceType

import android.net.Uri

import app.data.repository.ListingAnalyticsTracker

import com.stepstone.base.common.entrypoint.SCScreenEntryPoint
import com.stepstone.base.util.analytics.SCTrackerManager
import com.stepstone.base.util.analytics.command.event.ListingRecommendationEvent
import com.stepstone.base.util.analytics.command.event.SimilarListingsEvent
import com.stepstone.base.util.analytics.command.event.factory.SCEventFactory

import model.ListingModel
import model.ReloadType

import sd.ListingSource

import javax.inject.Singleton

import toothpick.InjectConstructor

import tracking.SearchParams

import useraction.UserAction

/**
 * Tracks what the user does with listings, each as an event with its data; nothing while tracking is
 * switched off.
 */
@Singleton
@InjectConstructor
class SCListingAnalyticsTrackerImpl(
    private val eventFactory: SCEventFactory,
    private val trackerManager: SCTrackerManager
) : ListingAnalyticsTracker {

    /**
     * Volatile because setTrackingEnabled and track may run on different threads. It starts true,
     * so events go out until someone switches them off.
     */
    @Volatile
    private var trackingEnabled = true

    /**
     * The requested count goes as text and the similar ids comma-joined, so 5 and [11, 12] give
     * "5" and "11,12".
     */
    override fun trackSimilarListings(sourceListingId: String, numberOfResultsRequested: Int, similarListingIds: Array<Int>,
                                      recommenderType: SimilarListingsEvent.RecommenderType) =
        track("Similar Listings", mapOf("listing.id" to sourceListingId, "recommendations.limit" to numberOfResultsRequested.toString(),
            "recommendations.listings" to similarListingIds.joinToString(","), "recommendations.type" to recommenderType.trackingName))

    override fun trackSearchQuery(query: String) = track("Search Query", mapOf("search.keyword" to query))

    override fun trackSearchStart() = track("Search Start")

    /**
     * screen.entry is the entry point's simple class name, which is empty for an anonymous class.
     */
    override fun trackListingClick(listingModel: ListingModel, trackingParams: SearchParams, entryPoint: SCScreenEntryPoint) =
        track("Listing Click", mapOf("listing.id" to listingModel.serverId, "list.source" to trackingParams.source,
            "screen.entry" to entryPoint.javaClass.simpleName))

    override fun trackScreenView() = track("Listing Screen View")

    /**
     * A null action is sent as an empty string rather than leaving the key out; trackFilterApplied
     * does the same with a null filter type.
     */
    override fun trackUserAction(action: String?) = track("User Action", mapOf("action" to action.orEmpty()))

    override fun trackFilterApplied(filterType: String?) = track("Filter Applied", mapOf("filter.type" to filterType.orEmpty()))

    override fun trackSearchComplete() = track("Search Complete")

    override fun trackSearchResult(listingId: String, numberOfResultsRequested: Int) =
        track("Search Result", mapOf("listing.id" to listingId, "search.limit" to numberOfResultsRequested.toString()))

    override fun trackListingCategory(category: String, action: String) =
        track("Listing Category", mapOf("category" to category, "action" to action))

    /**
     * The message is sent as is under the error key, like trackError's argument, but under a
     * different event name.
     */
    override fun trackSearchError(errorMessage: String) = track("Search Error", mapOf("error" to errorMessage))

    override fun trackSearchSource(reloadType: ReloadType, searchSourceType: SearchSourceType) =
        track("Search Source", mapOf("search.reload" to reloadType.name, "search.source" to searchSourceType.trackingName))

    override fun trackSearchCleared() = track("Search Cleared")

    override fun trackRecommendations(numberOfResultsRequested: Int, similarListingIds: Array<Int>,
                                      recommenderType: ListingRecommendationEvent.RecommenderType, currentPage: String) =
        track("Recommendations", mapOf("recommendations.limit" to numberOfResultsRequested.toString(),
            "recommendations.listings" to similarListingIds.joinToString(","), "recommendations.type" to recommenderType.trackingName,
            "list.page" to currentPage))

    override fun trackListingOpened() = track("Listing Opened")

    /**
     * A null company id or performance becomes an empty string, so every Listing View event
     * carries the same eight keys. Two sources go out: the search's source as list.source and the
     * listing's own as listing.source.
     */
    override fun trackListingView(listingServerId: String, listingCountryCode: String, listingCategory: String, jobCompanyId: Long?,
                                  listingSector: String, searchAndListingTrackingInfo: SearchParams, source: ListingSource,
                                  listingPerformance: Double?) =
        track("Listing View", mapOf("listing.id" to listingServerId, "listing.country" to listingCountryCode,
            "listing.category" to listingCategory, "listing.company" to jobCompanyId?.toString().orEmpty(), "listing.sector" to listingSector,
            "list.source" to searchAndListingTrackingInfo.source, "listing.source" to source.trackingName,
            "listing.performance" to listingPerformance?.toString().orEmpty()))

    override fun trackListingSource(listingServerId: String, trackingParams: SearchParams, listingSource: ListingSource) =
        track("Listing Source", mapOf("listing.id" to listingServerId, "list.source" to trackingParams.source,
            "listing.source" to listingSource.trackingName))

    /**
     * Takes effect from the next track call on; events already handed to the tracker manager are
     * not touched.
     */
    override fun setTrackingEnabled(enabled: Boolean) {
        trackingEnabled = enabled
    }

    override fun trackPageChange(category: String, action: String) = track("Page Change", mapOf("category" to category, "action" to action))

    override fun trackPageLoad() = track("Page Load")

    override fun trackAction(action: UserAction) = track("Action", mapOf("action" to action.trackingName))

    override fun trackPageExit() = track("Page Exit")

    override fun trackPageTitle(title: String) = track("Page Title", mapOf("title" to title))

    /**
     * The whole URI string, query included, is sent.
     */
    override fun openListingUri(listingUri: Uri) = track("Listing Uri", mapOf("uri" to listingUri.toString()))

    /**
     * The loaded page position goes as text and the listing ids comma-joined, next to the screen
     * type's tracking name.
     */
    override fun trackResultList(loadedPagePosition: Int, listingIds: Array<String>, resultListScreenType: ResultListScreenType) =
        track("Result List", mapOf("list.position" to loadedPagePosition.toString(), "list.listings" to listingIds.joinToString(","),
            "list.type" to resultListScreenType.trackingName))

    /**
     * The caller's string becomes the event name itself, with no data.
     */
    override fun trackEvent(event: String) = track(event)

    override fun trackError(error: String) = track("Error", mapOf("error" to error))

    override fun trackWarning(warning: String) = track("Warning", mapOf("warning" to warning))

    override fun trackScreenExit() = track("Screen Exit")

    /**
     * The flag is read before the factory is asked, so while tracking is off no event object is
     * even built.
     */
    private fun track(name: String, data: Map<String, String> = emptyMap()) {
        if (trackingEnabled) trackerManager.track(eventFactory.createEvent(name, data))
    }
}

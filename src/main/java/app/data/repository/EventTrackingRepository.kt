/*
 * Records the search screen's analytics events: a search run or reloaded, a page of listings
 * shown, an alert's search, and zero-result recommendations. It also records clicks on listings,
 * attractors, the search field and the filters.
 */
package app.data.repository

import com.stepstone.base.util.analytics.command.event.ZeroResultsAvoidanceEvent

import model.ReloadType
import sd.ListingSource
import sd.SearchTrackingModel

/**
 * The search's events: searches performed, listings shown and clicked.
 */
interface EventTrackingRepository {

    fun trackSearchPerformed(reloadType: ReloadType, searchTrackingModel: SearchTrackingModel)

    fun trackOffersDisplayed(position: Int, listingIds: Array<String>, listingSource: ListingSource)

    fun trackAlertSearch(alertId: String)

    fun trackZeroResultsRecommendations(limit: Int, listingIds: Array<Int>, type: ZeroResultsAvoidanceEvent.Type, screen: String?)

    fun trackListingClicked(listingServerId: String, position: Int)

    fun trackAttractorClicked(attractorType: String)

    fun trackSearchClicked()

    fun trackFiltersOpened()
}

/*
 * Declares the analytics calls for searches and listings. Every method returns Unit, so callers do
 * not wait for a result. Some calls carry rich context, such as listing ids, result counts, a
 * recommender type and a tracking SearchParams, while others take no arguments. setTrackingEnabled
 * takes the on/off state as a Boolean, and openListingUri takes a Uri instead of an event.
 */
package app.data.repository

import analytics.ResultListScreenType
import analytics.SearchSourceType
import android.net.Uri
import com.stepstone.base.common.entrypoint.SCScreenEntryPoint
import com.stepstone.base.util.analytics.command.event.ListingRecommendationEvent
import com.stepstone.base.util.analytics.command.event.SimilarListingsEvent
import model.ListingModel
import model.ReloadType
import sd.ListingSource
import tracking.SearchParams
import useraction.UserAction

interface ListingAnalyticsTracker {
    /**
     * similarListingIds is an Array<Int>, while listing ids in trackSearchResult and
     * trackResultList are Strings, so convert before mixing them.
     */
    fun trackSimilarListings(sourceListingId: String,
                             numberOfResultsRequested: Int,
                             similarListingIds: Array<Int>,
                             recommenderType: SimilarListingsEvent.RecommenderType)

    fun trackSearchQuery(query: String)

    fun trackSearchStart()

    fun trackListingClick(listingModel: ListingModel,
                          trackingParams: SearchParams,
                          entryPoint: SCScreenEntryPoint)

    fun trackScreenView()

    fun trackUserAction(action: String?)

    fun trackFilterApplied(filterType: String?)

    fun trackSearchComplete()

    fun trackSearchResult(listingId: String,
                          numberOfResultsRequested: Int)

    fun trackListingCategory(category: String,
                             action: String)

    fun trackSearchError(errorMessage: String)
    fun trackSearchSource(reloadType: ReloadType,
                          searchSourceType: SearchSourceType)

    fun trackSearchCleared()

    /**
     * Uses the RecommenderType nested in ListingRecommendationEvent, not the one in
     * SimilarListingsEvent, and also takes the current page as a String.
     */
    fun trackRecommendations(numberOfResultsRequested: Int,
                             similarListingIds: Array<Int>,
                             recommenderType: ListingRecommendationEvent.RecommenderType,
                             currentPage: String)

    fun trackListingOpened()

    /**
     * jobCompanyId and listingPerformance are nullable; every other argument must be supplied.
     */
    fun trackListingView(listingServerId: String,
                         listingCountryCode: String,
                         listingCategory: String,
                         jobCompanyId: Long?,
                         listingSector: String,
                         searchAndListingTrackingInfo: SearchParams,
                         source: ListingSource,
                         listingPerformance: Double?)

    fun trackListingSource(listingServerId: String,
                           trackingParams: SearchParams,
                           listingSource: ListingSource)

    fun setTrackingEnabled(enabled: Boolean)
    fun trackPageChange(category: String, action: String)
    fun trackPageLoad()
    fun trackAction(action: UserAction)
    fun trackPageExit()
    fun trackPageTitle(title: String)
    fun openListingUri(listingUri: Uri)
    /**
     * loadedPagePosition is an Int, while listingIds are Strings, matching trackSearchResult and
     * not the Int arrays of the recommendation calls.
     */
    fun trackResultList(loadedPagePosition: Int, listingIds: Array<String>, resultListScreenType: ResultListScreenType)
    fun trackEvent(event: String)
    fun trackError(error: String)
    fun trackWarning(warning: String)
    fun trackScreenExit()
}

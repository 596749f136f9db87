/*
 * Declares one intent builder for each route into the listing screen. The routes differ in what
 * they carry, from a bare server id to a full ListingModel with search criteria, sort order,
 * tracking parameters and entry point.
 */
package ca

import android.content.Intent
import android.net.Uri

import com.stepstone.base.common.entrypoint.SCListingScreenEntryPoint
import com.stepstone.base.common.entrypoint.SCScreenEntryPoint
import com.stepstone.base.db.SearchType
import com.stepstone.base.db.model.SCAbstractSearch

import da.NotificationTransferObject

import model.ListingModel

import sorting.SortingOption

import tracking.SearchParams

/**
 * Opens the listing screen for a listing, from each place the app shows one.
 */
interface ListingScreenIntentFactory {

    /**
     * The only route that carries the search that found the listing: criteria id and type,
     * sorting, sinceDate and search value. It is also the only one whose listing may be null.
     */
    fun listingWithCriteria(
        listingServerId: String,
        criteriaId: Any?,
        criteriaType: SearchType?,
        sortingOption: SortingOption?,
        sinceDate: Long,
        listing: ListingModel?,
        searchValue: SCAbstractSearch?,
        searchAndListingTrackingInfo: SearchParams?,
        entryPoint: SCScreenEntryPoint?
    ): Intent

    fun selectedListing(
        listingServerId: String,
        selectedListing: ListingModel,
        searchAndListingTrackingInfo: SearchParams?,
        entryPoint: SCScreenEntryPoint?
    ): Intent

    /**
     * recommendationListing, companyHubListing and savedJobNotificationListing take only the
     * server id.
     */
    fun recommendationListing(listingServerId: String): Intent

    fun companyHubListing(listingServerId: String): Intent

    fun singlePushNotificationListing(
        listingServerId: String,
        alertId: String,
        notificationTransferObject: NotificationTransferObject
    ): Intent

    /**
     * The only route that takes a listing without a separate server id, together with the deep
     * link it came from.
     */
    fun deepLinkListing(listing: ListingModel, deepLinkUrl: Uri, entryPoint: SCListingScreenEntryPoint?): Intent

    fun savedJobNotificationListing(listingServerId: String): Intent

    fun trackedListing(
        listingServerId: String,
        searchAndListingTrackingInfo: SearchParams?,
        listing: ListingModel,
        entryPoint: SCScreenEntryPoint?
    ): Intent

    fun selectedTrackedListing(
        listingServerId: String,
        listing: ListingModel,
        searchAndListingTrackingInfo: SearchParams?,
        entryPoint: SCScreenEntryPoint?
    ): Intent
}

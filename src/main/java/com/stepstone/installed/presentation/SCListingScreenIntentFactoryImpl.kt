/*
 * Builds the listing-screen launch data for each way a listing can be opened. Every method starts
 * a fresh ListingIntentBuilder, sets the listing server id first, adds only the extras that entry
 * path has, and returns whatever build() produces. The recommendation, company hub, single push
 * notification and saved-job notification paths fix their own entry point. The other paths pass
 * through the entry point the caller gives. The class holds no state, so one instance can serve
 * any number of calls, and Toothpick can create it through @InjectConstructor.
 */
package com.stepstone.installed.presentation

import android.content.Intent
import android.net.Uri

import ca.ListingScreenIntentFactory

import com.stepstone.base.common.entrypoint.SCListingScreenEntryPoint
import com.stepstone.base.common.entrypoint.SCScreenEntryPoint
import com.stepstone.base.db.SearchType
import com.stepstone.base.db.model.SCAbstractSearch

import sorting.SortingOption

import model.ListingModel

import da.NotificationTransferObject

import tracking.SearchParams
import tracking.SearchParamsFactory

import pj.ListingIntentBuilder

import toothpick.InjectConstructor

@InjectConstructor
class SCListingScreenIntentFactoryImpl : ListingScreenIntentFactory {

    /**
     * The only path that sets search criteria: criteriaType, sortingOption, sinceDate and
     * searchValue go to the builder in a single withCriteria call, and criteriaId goes to withId.
     * Nullable arguments are handed to the builder unchanged.
     */
    override fun listingWithCriteria(
        listingServerId: String,
        criteriaId: Any?,
        criteriaType: SearchType?,
        sortingOption: SortingOption?,
        sinceDate: Long,
        listing: ListingModel?,
        searchValue: SCAbstractSearch?,
        searchAndListingTrackingInfo: SearchParams?,
        entryPoint: SCScreenEntryPoint?
    ) =
        ListingIntentBuilder()
                .withServerId(listingServerId)
                .withId(criteriaId)
                .withCriteria(criteriaType, sortingOption, sinceDate, searchValue)
                .withTrackingInfo(searchAndListingTrackingInfo)
                .withListing(listing)
                .withEntryPoint(entryPoint)
                .build()

    /**
     * Requires a non-null listing model, unlike listingWithCriteria. It sets no id or criteria,
     * only the listing, entry point and caller-supplied tracking info.
     */
    override fun selectedListing(
        listingServerId: String,
        selectedListing: ListingModel,
        searchAndListingTrackingInfo: SearchParams?,
        entryPoint: SCScreenEntryPoint?
    ) =
        ListingIntentBuilder()
                .withServerId(listingServerId)
                .withListing(selectedListing)
                .withEntryPoint(entryPoint)
                .withTrackingInfo(searchAndListingTrackingInfo)
                .build()

    /**
     * Fixes the Recommendation entry point. It is the only path here that creates its own tracking
     * info, calling SearchParamsFactory.create() with no arguments instead of taking SearchParams
     * from the caller.
     */
    override fun recommendationListing(listingServerId: String) =
        ListingIntentBuilder()
                .withServerId(listingServerId)
                .withEntryPoint(SCListingScreenEntryPoint.Recommendation)
                .withTrackingInfo(SearchParamsFactory.create())
                .build()

    /**
     * Sets only the server id and the CompanyHub entry point, with no listing model, tracking info
     * or id.
     */
    override fun companyHubListing(listingServerId: String) =
        ListingIntentBuilder()
                .withServerId(listingServerId)
                .withEntryPoint(SCListingScreenEntryPoint.CompanyHub)
                .build()

    /**
     * The alert id goes into the same withId slot that listingWithCriteria uses for criteriaId.
     * The source is the fixed literal "MobileAppNotificationSingle", and the notification payload
     * is attached as given.
     */
    override fun singlePushNotificationListing(
        listingServerId: String,
        alertId: String,
        notificationTransferObject: NotificationTransferObject
    ) =
        ListingIntentBuilder()
                .withServerId(listingServerId)
                .withId(alertId)
                .withSource("MobileAppNotificationSingle")
                .withEntryPoint(SCListingScreenEntryPoint.SinglePushNotification)
                .withNotification(notificationTransferObject)
                .build()

    /**
     * The server id comes from listing.serverId rather than from a separate argument, so the id
     * and the attached listing always match.
     */
    override fun deepLinkListing(listing: ListingModel, deepLinkUrl: Uri, entryPoint: SCListingScreenEntryPoint?) =
        ListingIntentBuilder()
                .withServerId(listing.serverId)
                .withListing(listing)
                .withEntryPoint(entryPoint)
                .withDeepLink(deepLinkUrl)
                .build()

    /**
     * Sets only the server id and the SingleSavedJobNotification entry point.
     */
    override fun savedJobNotificationListing(listingServerId: String) =
            ListingIntentBuilder()
                    .withServerId(listingServerId)
                    .withEntryPoint(SCListingScreenEntryPoint.SingleSavedJobNotification)
                    .build()

    /**
     * Makes the same builder calls as selectedListing, with tracking set before listing. Only the
     * parameter order differs: the tracking info comes before the listing model.
     */
    override fun trackedListing(
        listingServerId: String,
        searchAndListingTrackingInfo: SearchParams?,
        listing: ListingModel,
        entryPoint: SCScreenEntryPoint?
    ) =
        ListingIntentBuilder()
                .withServerId(listingServerId)
                .withTrackingInfo(searchAndListingTrackingInfo)
                .withListing(listing)
                .withEntryPoint(entryPoint)
                .build()

    /**
     * Its builder chain is identical to selectedListing's, so both produce the same result for the
     * same arguments.
     */
    override fun selectedTrackedListing(
            listingServerId: String,
            listing: ListingModel,
            searchAndListingTrackingInfo: SearchParams?,
            entryPoint: SCScreenEntryPoint?
    ) =
            ListingIntentBuilder()
                    .withServerId(listingServerId)
                    .withListing(listing)
                    .withEntryPoint(entryPoint)
                    .withTrackingInfo(searchAndListingTrackingInfo)
                    .build()
}

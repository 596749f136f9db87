/*
 * Starts the listing screen for a recommended listing. goToListing uses the Recommendation entry
 * point, and goToListingApply uses the CompleteApplication call-to-action. Both build their
 * intents through ListingScreenIntentFactory from the listing's serverId and a ListingModel.
 */
package com.stepstone.feature.apply.presentation.success.navigator

import android.app.Activity

import ca.ListingScreenIntentFactory

import com.stepstone.base.common.entrypoint.SCListingScreenEntryPoint
import com.stepstone.base.data.repository.SCUserListingsRepository

import model.Listing
import model.ListingModel

import toothpick.InjectConstructor

import tracking.SearchParams

/**
 * Opens a listing recommended after an application: its screen, or its screen going straight on to
 * apply.
 */
@InjectConstructor
class ApplySuccessNavigator(
    private val activity: Activity,
    private val listingScreenIntentFactory: ListingScreenIntentFactory,
    private val userListingsRepository: SCUserListingsRepository
) {

    fun goToListing(listing: Listing, params: SearchParams) = activity.startActivity(
        listingScreenIntentFactory.trackedListing(listing.serverId, params, listingModel(listing), SCListingScreenEntryPoint.Recommendation)
    )

    fun goToListingApply(listing: Listing, params: SearchParams) = activity.startActivity(
        listingScreenIntentFactory.selectedListing(listing.serverId, listingModel(listing), params,
            SCListingScreenEntryPoint.ResultListCallToAction.CompleteApplication)
    )

    /**
     * Prefers the stored model for this serverId, copied with its listing replaced by the given
     * one so its other fields are kept. When none is stored, the listing is wrapped in a new
     * ListingModel.
     */
    private fun listingModel(listing: Listing) = userListingsRepository.find(listing.serverId)?.copy(listing = listing) ?: ListingModel(listing)
}

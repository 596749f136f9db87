/*
 * Starts screens from the saved-jobs part of the my-jobs feature using the injected activity.
 * ListingScreenIntentFactory builds each listing screen intent from the listing's id, its mapped
 * model and optional search params. The two listing routes differ only in the entry point they
 * pass. Login is started from a fragment for a result, so the outcome comes back to that fragment
 * under the given request code.
 */
package com.stepstone.feature.myjobs.presentation.navigation

import intent.ListingScreenIntentFactory
import ca.LoginScreenIntentFactory

import com.stepstone.base.common.activity.SCActivity
import com.stepstone.base.common.entrypoint.SCListingScreenEntryPoint
import com.stepstone.base.common.entrypoint.SCLoginFlowEntryPoint
import com.stepstone.base.common.fragment.SCFragment
import com.stepstone.base.domain.model.mapper.SCListingModelMapper

import javax.inject.Singleton

import model.Listing

import search.SearchParams

import toothpick.InjectConstructor

import scope.FeatureScope

@Singleton
@FeatureScope
@InjectConstructor
class SCSavedJobsNavigator(
    private val activity: SCActivity,
    private val listingScreenIntentFactory: ListingScreenIntentFactory,
    private val loginScreenIntentFactory: LoginScreenIntentFactory,
    private val listingMapper: SCListingModelMapper
) {

    /**
     * Opens the listing screen with the SavedJobs entry point.
     */
    fun navigateToSavedJobs(selectedListing: Listing, searchParams: SearchParams?) {
        val intent = listingScreenIntentFactory.create(
            selectedListing.id,
            listingMapper.map(selectedListing),
            searchParams,
            SCListingScreenEntryPoint.SavedJobs
        )
        activity.startActivity(intent)
    }

    fun navigateToCompleteApplication(
        selectedListing: Listing,
        searchParams: SearchParams?
    ) {
        launchCompleteApplication(
            selectedListing,
            searchParams
        )
    }

    private fun launchCompleteApplication(
        listing: Listing,
        searchParams: SearchParams?
    ) {
        // Builds the same intent as navigateToSavedJobs, except for the CompleteApplication
        // call-to-action entry point.
        val intent = listingScreenIntentFactory.create(
            listing.id,
            listingMapper.map(listing),
            searchParams,
            SCListingScreenEntryPoint.ResultListCallToAction.CompleteApplication
        )
        activity.startActivity(intent)
    }

    fun navigateToLoginForResult(
        fragment: SCFragment,
        entryPoint: SCLoginFlowEntryPoint,
        requestCode: Int
    ) {
        val intent = loginScreenIntentFactory.loginFlowIntent(entryPoint)
        // Launched from the fragment rather than the activity, so the result is delivered to that
        // fragment with requestCode.
        fragment.startActivityForResult(intent, requestCode)
    }
}

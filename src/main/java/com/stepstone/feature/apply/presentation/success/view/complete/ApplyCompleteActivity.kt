/*
 * Runs the screen shown after an application completes: it hosts the recommender fragment and
 * hands the listing to a shared view model. On a fresh start it also triggers a profile sync and
 * apply tracking. `IntentFactory.createIntent` writes four extras under the keys below. The
 * listing and the document count are required and throw from their lazy readers if absent, while
 * the application id and the tracking info may be null. Back press finishes with RESULT_OK.
 */
package com.stepstone.feature.apply.presentation.success.view.complete

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.ActionBar
import androidx.lifecycle.ViewModelProvider
import applyview.ApplyCompleteView
import com.stepstone.base.common.activity.SCActivity
import com.stepstone.base.core.common.extension.toReadableString
import com.stepstone.base.util.dependencies.provider.ViewModelFactory
import di.DependencyResolver
import model.Listing
import model.ListingModel
import res.R
import tracking.SearchParams

private const val EXTRA_LISTING_KEY = "listing"

private const val EXTRA_NUMBER_OF_DOCUMENTS_KEY = "numberOfDocuments"

private const val EXTRA_JOB_APPLICATION_ID_KEY = "jobApplication"

private const val EXTRA_TRACKING_INFO_KEY = "trackingInfo"

class ApplyCompleteActivity : SCActivity(), ApplyCompleteView {

    /**
     * ViewModelProvider scoped to this activity returns the same instance across configuration
     * changes; the factory comes from DependencyResolver.
     */
    private val sharedViewModel: ApplyCompleteSharedViewModel by lazy {
        ViewModelProvider(this, DependencyResolver.getInstance(ViewModelFactory::class.java, this))
            .get(ApplyCompleteSharedViewModel::class.java)
    }

    /**
     * A getter rather than lazy: each read asks the view model again and gets a fresh ArrayList
     * copy.
     */
    private val recommendations: ArrayList<Listing>
        get() = sharedViewModel.getRecommendations()

    // Required extra: falls back to null when missing or of another type, then fails with details
    private val listing: ListingModel by lazy {
        val value = intent?.extras?.get(EXTRA_LISTING_KEY) as? ListingModel
        requireNotNull(value) {
            "Value for key '$EXTRA_LISTING_KEY' was null. Key present: '${intent?.extras?.containsKey(EXTRA_LISTING_KEY)}'. Intent: $intent, intent extras: ${intent?.extras.toReadableString()}"
        }
    }

    /**
     * Required like listing: a missing key or a non-String value throws IllegalArgumentException
     * on first read.
     */
    private val numberOfDocuments: String by lazy {
        val value = intent?.extras?.get(EXTRA_NUMBER_OF_DOCUMENTS_KEY) as? String
        requireNotNull(value) {
            "Value for key '$EXTRA_NUMBER_OF_DOCUMENTS_KEY' was null. Key present: '${intent?.extras?.containsKey(EXTRA_NUMBER_OF_DOCUMENTS_KEY)}'. Intent: $intent, intent extras: ${intent?.extras.toReadableString()}"
        }
    }

    /**
     * Optional extras: a missing key or a wrong type silently gives null, which is passed on to
     * trackPageView as is.
     */
    private val jobApplicationId: String? by lazy {
        intent?.extras?.get(EXTRA_JOB_APPLICATION_ID_KEY) as? String
    }

    private val trackingInfo: SearchParams? by lazy {
        intent?.extras?.get(EXTRA_TRACKING_INFO_KEY) as? SearchParams
    }

    override fun setupActionBar(actionBar: ActionBar) {
        super.setupActionBar(actionBar)
        actionBar.setDisplayHomeAsUpEnabled(true)
        actionBar.setDisplayShowHomeEnabled(true)
        actionBar.setHomeButtonEnabled(true)
        actionBar.setTitle(R.string.apply_success_title)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_apply_complete)

        // Assigned on every onCreate, including recreation, so the view model's listing getter has
        // a value before anything reads it.
        sharedViewModel.listing = listing

        // Only on a fresh create; after recreation the fragment manager restores the fragment, and
        // adding it again would duplicate it.
        if (savedInstanceState == null) {
            // The fragment receives the recommendations plus the listing's server id, title and
            // location.
            addFragment(
                ApplyNowSuccessRecommenderFragment.newInstance(
                    recommendations,
                    listing.serverId,
                    listing.listing.title,
                    listing.listing.location
                ),
                R.id.activity_apply_complete_container
            )

            // Sync and tracking run only when isRestored() also returns false, on top of the null
            // saved-state check.
            if (isRestored().not()) {
                with(sharedViewModel) {
                    syncProfile()
                    trackApplyEvents(listing)
                    trackPageView(listing, numberOfDocuments, jobApplicationId, trackingInfo)
                }
            }
        }
    }

    /**
     * Back goes through close so the result is set before finishing.
     */
    override fun onBackPressed() {
        close()
    }

    private fun close() {
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    /**
     * Builds the launch Intent with the same keys the lazy readers use; jobApplicationId and
     * trackingInfo may be put as null.
     */
    object IntentFactory {

        @JvmStatic
        fun createIntent(
            context: Context,
            listingModel: ListingModel,
            numberOfDocuments: String,
            jobApplicationId: String?,
            searchAndListingTrackingInfo: SearchParams?
        ): Intent =
            Intent(context, ApplyCompleteActivity::class.java)
                .putExtra(EXTRA_LISTING_KEY, listingModel)
                .putExtra(EXTRA_NUMBER_OF_DOCUMENTS_KEY, numberOfDocuments)
                .putExtra(EXTRA_JOB_APPLICATION_ID_KEY, jobApplicationId)
                .putExtra(EXTRA_TRACKING_INFO_KEY, searchAndListingTrackingInfo)
    }
}

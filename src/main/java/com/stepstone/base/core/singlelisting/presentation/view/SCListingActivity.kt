/*
 * Builds the listing screen from intent extras and keeps the shown listing in a field that the
 * apply result reads later. onCreate either shows the serialized listing straight away or fetches
 * it by server id, and both paths end in show. show fills the texts and initializes the apply view
 * model before binding the component to it. onActivityResult depends on that order: until show has
 * run, listing is null and any result is ignored.
 */
package com.stepstone.base.core.singlelisting.presentation.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import com.stepstone.base.api.ListingApi
import com.stepstone.base.common.activity.SCActivity
import com.stepstone.base.common.entrypoint.SCListingScreenEntryPoint
import com.stepstone.base.common.entrypoint.SCScreenEntryPoint
import com.stepstone.base.core.singlelisting.presentation.view.widget.applynow.BottomApplyNowComponent
import com.stepstone.base.core.singlelisting.presentation.view.widget.applynow.viewmodel.ApplyNowComponentViewModel
import com.stepstone.base.data.mapper.SCSearchResponseDataMapper
import com.stepstone.base.data.repository.SCUserListingsRepository
import com.stepstone.base.network.factory.SCRequestFactory
import com.stepstone.base.network.manager.SCNetworkRequestManager
import com.stepstone.base.util.RequestListener
import com.stepstone.base.util.dependencies.provider.ViewModelFactory

import container.ListingContainer

import di.DependencyResolver

import model.ApplyStatusModel
import model.ListingModel

import pj.ListingIntentBuilder

import request.RequestError

import resources.R

import toothpick.ktp.delegate.inject

import tracking.SearchParams

/**
 * The listing screen: the listing the intent holds, or else the one of its server id, fetched, and the
 * "Apply now" bar, which a listing opened to complete its application taps at once. The apply flow and the login it may need report back here with the apply request
 * code; the user's state of the listing then tells whether it was applied to.
 */
class SCListingActivity : SCActivity(), ListingContainer {

    private val requestFactory: SCRequestFactory by inject()
    private val requestManager: SCNetworkRequestManager by inject()
    private val responseDataMapper: SCSearchResponseDataMapper by inject()
    private val userListingsRepository: SCUserListingsRepository by inject()

    /**
     * Scoped to this activity, so the same view model comes back after a configuration change; it
     * is first created when show uses it.
     */
    private val applyNowViewModel: ApplyNowComponentViewModel by lazy {
        ViewModelProvider(this, DependencyResolver.getInstance(ViewModelFactory::class.java, this))
            .get(ApplyNowComponentViewModel::class.java)
    }

    /**
     * Looked up lazily, so it is found only after setContentView has run in onCreate.
     */
    private val applyNowComponent by lazy { findViewById<BottomApplyNowComponent>(R.id.listingApplyNowComponent) }

    private var listing: ListingModel? = null

    /**
     * Null when the intent carries no entry point.
     */
    private val entryPoint by lazy { intent.getParcelableExtra<SCScreenEntryPoint>(ListingIntentBuilder.EXTRA_ENTRY_POINT) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_listing)
        // A listing passed whole skips the network; otherwise the server id extra is required, and
        // requireNotNull throws IllegalArgumentException when it is missing.
        val listing = intent.getSerializableExtra(ListingIntentBuilder.EXTRA_LISTING) as ListingModel?
        if (listing != null) {
            show(listing)
        } else {
            fetch(requireNotNull(intent.getStringExtra(ListingIntentBuilder.EXTRA_LISTING_SERVER_ID)))
        }
    }

    private fun fetch(listingServerId: String) {
        // The title view shows the loading message, and later the error message, until a listing
        // arrives.
        findViewById<TextView>(R.id.listingTitle).setText(R.string.listing_loading)
        requestManager.execute(requestFactory.createListingRequest(listingServerId), object : RequestListener<ListingApi>() {
            override fun onSuccess(response: ListingApi) {
                val listing = responseDataMapper.mapListing(response)
                // The user's stored copy keeps its own state, such as saved or applied, with the
                // freshly fetched details swapped in; without a stored copy a new model wraps the
                // listing.
                show(userListingsRepository.find(listing.serverId)?.copy(listing = listing) ?: ListingModel(listing))
            }

            override fun onError(error: RequestError?) {
                findViewById<TextView>(R.id.listingTitle).setText(R.string.listing_not_found)
            }
        }, TAG)
    }

    private fun show(listing: ListingModel) {
        this.listing = listing
        // Sets the activity's title as well as the text view.
        title = listing.listing.title
        findViewById<TextView>(R.id.listingTitle).text = listing.listing.title
        findViewById<TextView>(R.id.listingCompany).text = listing.listing.companyName
        findViewById<TextView>(R.id.listingLocation).text = listing.listing.location
        findViewById<TextView>(R.id.listingDescription).text = listing.listing.description
        // Must run before bind below, which asks the view model for the button state it draws.
        applyNowViewModel.initialize(
            listing,
            intent.getSerializableExtra(ListingIntentBuilder.EXTRA_TRACKING_INFO) as SearchParams?,
            entryPoint,
            this
        )
        applyNowComponent.bind(applyNowViewModel)
        // Skipped when isRestored is true, so the automatic tap is not repeated then.
        if (!isRestored() && entryPoint == SCListingScreenEntryPoint.ResultListCallToAction.CompleteApplication) {
            // Clicking the component's button runs the same handler as a user tap, including the
            // tracking event.
            findViewById<View>(R.id.sc_component_bottom_apply_now_button_layout).performClick()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result that arrives before any listing was shown is ignored.
        val listing = listing ?: return
        if (requestCode == applyNowViewModel.applyTypeDetails.requestCode) {
            // Only a stored listing that is applied gives a status; otherwise null goes to the
            // view model.
            val applyStatusModel = userListingsRepository.find(listing.serverId)?.takeIf { it.isApplied() }
                ?.let { ApplyStatusModel(it.applyStatus, it.applicationDetails.applicationId) }
            // The state that the view model returns is drawn on the button at once.
            applyNowComponent.showState(applyNowViewModel.updateApplyStatus(applyStatusModel))
        }
    }

    companion object {
        /**
         * Passed to the request manager with the listing request.
         */
        private const val TAG = "listing"
    }
}

/*
 * Adds the fragment on first creation, then acts as the router the list calls into. The shimmer
 * methods show or hide the placeholder, and updateSearchCriteria keeps the latest criteria. Each
 * of the three open methods starts the listing screen through a different
 * ListingScreenIntentFactory builder.
 */
package com.stepstone.base.screen.searchresult

import android.os.Bundle
import android.view.View

import ca.ListingScreenIntentFactory

import com.facebook.shimmer.ShimmerFrameLayout
import com.stepstone.base.common.activity.SCActivity
import com.stepstone.base.common.entrypoint.SCListingScreenEntryPoint
import com.stepstone.base.common.entrypoint.SCSearchResultsScreenEntryPoint
import com.stepstone.base.db.SearchType
import com.stepstone.feature.resultlist.presentation.JobSearchResultFragment

import model.ListingModel
import pd.SearchCriteria
import resources.R
import routing.ListingRouter
import sorting.SortingOption
import toothpick.ktp.delegate.inject
import tracking.SearchParams

/**
 * Hosts the result list. It hands the "entryPoint" extra on to the fragment, offers the loading
 * placeholder that covers the list while a search runs, and opens the listings the list picks.
 */
class SCJobSearchResultActivity : SCActivity(), ListingRouter {

    /**
     * Resolved lazily, so the lookup happens after setContentView.
     */
    private val shimmer by lazy { findViewById<ShimmerFrameLayout>(R.id.activityShimmer) }

    private val listingScreenIntentFactory: ListingScreenIntentFactory by inject()

    /**
     * The criteria of the search the list shows.
     */
    private var searchCriteria: SearchCriteria? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_job_search_result)
        if (!isRestored()) {
            // The fragment is skipped when isRestored() is true, so a recreated activity does not
            // stack a second fragment on the one brought back; without the extra, the list opens
            // as PlainSearch.
            val entryPoint = intent.getParcelableExtra<SCSearchResultsScreenEntryPoint>("entryPoint")
                ?: SCSearchResultsScreenEntryPoint.PlainSearch
            addFragment(JobSearchResultFragment.newInstance(entryPoint), R.id.fragment_job_search_result_container)
        }
    }

    /**
     * The view is made visible before the animation starts; hideShimmer reverses the order,
     * stopping first and then removing the view with GONE.
     */
    override fun showShimmer() {
        shimmer.visibility = View.VISIBLE
        shimmer.startShimmer()
    }

    override fun hideShimmer() {
        shimmer.stopShimmer()
        shimmer.visibility = View.GONE
    }

    override fun updateSearchCriteria(searchCriteria: SearchCriteria) {
        this.searchCriteria = searchCriteria
    }

    /**
     * Opens the listing as a SEARCH hit from the result list, with the chosen sorting and search
     * parameters; the nulls and 0L fill the builder's remaining positions.
     */
    override fun openListing(sortingOption: SortingOption, listingModel: ListingModel, searchParams: SearchParams) =
        startActivity(
            listingScreenIntentFactory.listingWithCriteria(
                listingModel.serverId, null, SearchType.SEARCH, sortingOption, 0L, listingModel, null, searchParams,
                SCListingScreenEntryPoint.ResultList
            )
        )

    /**
     * Unlike the other two open methods, this one takes its entry point from the caller.
     */
    override fun openListingFromCallToAction(listingModel: ListingModel, searchParams: SearchParams, entryPoint: SCListingScreenEntryPoint) =
        startActivity(listingScreenIntentFactory.selectedListing(listingModel.serverId, listingModel, searchParams, entryPoint))

    override fun openPromotedListing(listingModel: ListingModel, searchParams: SearchParams) =
        startActivity(
            listingScreenIntentFactory.trackedListing(listingModel.serverId, searchParams, listingModel, SCListingScreenEntryPoint.ResultList)
        )
}

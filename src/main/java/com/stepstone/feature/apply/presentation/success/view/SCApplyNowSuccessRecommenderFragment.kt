/*
 * Shows the recommended job listings after a successful application and hands the user's taps,
 * applies and saves to a presenter. `newInstance` stores the recommendations and the listing
 * server id in the arguments bundle. Lazy properties read them back on first use. `onViewReady`
 * builds the adapter, attaches this view to the presenter and starts the fetch, and the presenter
 * answers through `showRecommendations` and `openListing`. `releasePresenter` detaches the
 * presenter again.
 */
package com.stepstone.feature.apply.presentation.success.view

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import butterknife.BindView
import com.stepstone.base.common.fragment.SCFragment
import com.stepstone.base.common.view.recyclerview.SCRecyclerView
import com.stepstone.base.core.common.extension.toLogString
import com.stepstone.base.core.offerlist.presentation.adapter.wrapper.item.OfferListItemDecoration
import com.stepstone.feature.apply.presentation.success.navigator.ApplySuccessNavigator
import itemlistener.RecyclerItemListener
import listings.Listing
import recommendationadapter.RecommendationAdapter
import recommender.RecommendationsPresenter
import recommender.RecommendationsView
import res.R
import res.R2
import trackinginfo.SearchParams
import javax.inject.Inject

class SCApplyNowSuccessRecommenderFragment : SCFragment(), RecommendationsView, RecyclerItemListener {

    @Inject
    lateinit var presenter: RecommendationsPresenter

    @BindView(R2.id.fragment_apply_now_success_recommender_recycler_view)
    lateinit var recyclerView: SCRecyclerView

    @Inject
    lateinit var navigator: ApplySuccessNavigator

    // Required argument: falls back to null when missing or of another type, then fails with details
    private val recommendations: ArrayList<Listing> by lazy {
        val value = arguments?.get(EXTRA_RECOMMENDATIONS_KEY) as? ArrayList<Listing>
        requireNotNull(value) {
            "Value for key '$EXTRA_RECOMMENDATIONS_KEY' was null. Key present: '${arguments?.containsKey(EXTRA_RECOMMENDATIONS_KEY)}'. Arguments: ${arguments.toLogString()}"
        }
    }

    /**
     * Same required-argument pattern as recommendations: a missing key or a non-String value both
     * become null, and requireNotNull then throws IllegalArgumentException.
     */
    private val listingServerId: String by lazy {
        val value = arguments?.get(EXTRA_LISTING_SERVER_ID) as? String
        requireNotNull(value) {
            "Value for key '$EXTRA_LISTING_SERVER_ID' was null. Key present: '${arguments?.containsKey(EXTRA_LISTING_SERVER_ID)}'. Arguments: ${arguments.toLogString()}"
        }
    }

    /**
     * Assigned only in onViewReady, so a call to showRecommendations or onItemSaved before that
     * throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: RecommendationAdapter

    override fun getLayoutResId(): Int = R.layout.sc_fragment_apply_now_success_recommender

    override fun releasePresenter() {
        presenter.detach()
    }

    override fun loadData() {
        presenter.loadRecommendations()
    }

    override fun onViewReady(extras: Bundle?) {
        super.onViewReady(extras)

        // The adapter must exist before the presenter is attached and asked to fetch, because
        // showRecommendations writes into it.
        adapter = RecommendationAdapter(requireActivity()).apply {
            setItemListener(this@SCApplyNowSuccessRecommenderFragment)
        }

        presenter.attachView(this)
        // Reading listingServerId and recommendations here triggers their lazy lookups, so missing
        // arguments fail at this call; the number to fetch comes from an integer resource.
        presenter.fetchRecommendations(
            listingServerId,
            resources.getInteger(R.integer.sc_recommendations_job_offers_to_fetch),
            recommendations
        )

        recyclerView.apply {
            layoutManager = LinearLayoutManager(getHostActivity())
            adapter = this@SCApplyNowSuccessRecommenderFragment.adapter
            // With no item animator, item updates appear without change animations.
            itemAnimator = null
            addItemDecoration(OfferListItemDecoration(recyclerView.context))
        }
    }

    override fun onStart() {
        super.onStart()
        // The presenter's onResume hook runs each time the fragment reaches onStart, not onResume.
        presenter.onResume()
    }

    override fun showRecommendations(recommendationsList: List<Listing>) {
        adapter.submitItems(recommendationsList)
    }

    override fun onItemClicked(position: Int, viewType: Int) {
        presenter.onListingClicked(position)
    }

    override fun onItemApplied(position: Int, viewType: Int) {
        // Collapses first, then marks the clicked adapter position as applied.
        presenter.collapse()
        presenter.setApplied(position, true)
    }

    override fun onItemSaved(position: Int, viewType: Int) {
        // The position must be within getItems(), and the item there must be a Listing or the cast
        // throws ClassCastException.
        val listing = adapter.getItems()[position] as Listing
        presenter.saveListing(listing, position)
    }

    override fun openListing(listing: Listing, params: SearchParams, isExternal: Boolean) {

        // The presenter decides isExternal; true goes to the external route, false to the in-app
        // details screen.
        if (isExternal) {
            navigator.openListingExternally(listing, params)
        } else {
            navigator.openListingDetails(listing, params)
        }
    }

    companion object {

        private const val EXTRA_RECOMMENDATIONS_KEY = "recommendations"

        private const val EXTRA_LISTING_SERVER_ID = "listingServerId"

        /**
         * The list is stored with putSerializable, and the lazy recommendations property casts it
         * back to ArrayList<Listing>.
         */
        fun newInstance(recommendations: ArrayList<Listing>, listingServerId: String): SCApplyNowSuccessRecommenderFragment =
            SCApplyNowSuccessRecommenderFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(EXTRA_RECOMMENDATIONS_KEY, recommendations)
                    putString(EXTRA_LISTING_SERVER_ID, listingServerId)
                }
            }
    }
}

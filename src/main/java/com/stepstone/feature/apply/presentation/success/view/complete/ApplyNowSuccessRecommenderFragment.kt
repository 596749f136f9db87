/*
 * Shows the screen after an application: a summary of the applied listing, a suggested search
 * built from its title and location, and a list of recommended listings. Arguments set in
 * newInstance are read lazily through the four argument delegates and passed to the view model in
 * onViewReady. The view model then drives the UI through three LiveData streams: the
 * recommendation list, the Idle/Enabled view state and search events. A search event opens the
 * search screen for a result, and a successful result resets the view state. Item callbacks go
 * through the view model for tracking and data, then to the navigator.
 */
package com.stepstone.feature.apply.presentation.success.view.complete

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import butterknife.BindView

import intents.IntentFactory

import com.stepstone.base.common.fragment.SCFragment
import com.stepstone.base.common.view.recyclerview.SCRecyclerView
import com.stepstone.base.common.component.SCLinearItemDecoration
import com.stepstone.base.core.ui.utils.extensions.hide
import com.stepstone.base.core.ui.utils.extensions.onClick
import com.stepstone.base.core.ui.utils.extensions.show
import com.stepstone.base.util.dependencies.provider.ViewModelFactory
import com.stepstone.feature.apply.presentation.success.navigator.ApplySuccessNavigator

import di.DependencyResolver

import views.RecommendationsView

import adapters.RecommendationAdapter

import listener.RecyclerItemListener

import model.Listing

import tracking.SearchParams

import source.SourceScreen

import resources.R

import javax.inject.Inject

class ApplyNowSuccessRecommenderFragment : SCFragment(), RecommendationsView, RecyclerItemListener {

    /**
     * Keys shared by newInstance and the argument delegates below; renaming one side alone breaks
     * the lookup.
     */
    companion object {
        private const val KEY_RECOMMENDATIONS = "recommendations"
        private const val KEY_LISTING_SERVER_ID = "listingServerId"
        private const val KEY_LISTING_TITLE = "listingTitle"
        private const val KEY_LISTING_LOCATION = "listingLocation"

        // Request code used when opening the search criteria screen
        private const val REQUEST_CODE_SEARCH_CRITERIA = 1

        /**
         * Title and location may be null here, and their delegates then fall back to the default
         * passed below instead of throwing. The id is stored with putSerializable but read back as
         * a String, which works because String is Serializable.
         */
        fun newInstance(
            recommendations: ArrayList<Listing>,
            listingId: String,
            listingTitle: String?,
            listingLocation: String?
        ) = ApplyNowSuccessRecommenderFragment().apply {
            arguments = Bundle().apply {
                putSerializable(KEY_RECOMMENDATIONS, recommendations)
                putSerializable(KEY_LISTING_SERVER_ID, listingId)
                putString(KEY_LISTING_TITLE, listingTitle)
                putString(KEY_LISTING_LOCATION, listingLocation)
            }
        }
    }

    @BindView(R.id.fragment_apply_now_success_recommender_recycler_view_recommendations)
    lateinit var recyclerView: SCRecyclerView

    @BindView(R.id.fragment_apply_now_success_recommender_layout_card_view)
    lateinit var jobNameSubtitle: TextView

    @BindView(R.id.fragment_apply_now_success_recommender_text_view_we_recommend)
    lateinit var weRecommendLabel: TextView

    @BindView(R.id.fragment_apply_now_success_recommender_view_recommendation_separator)
    lateinit var recommendationSeparator: View

    @BindView(R.id.fragment_apply_now_success_recommender_suggestion_button_what)
    lateinit var suggestionButton: ConstraintLayout

    @BindView(R.id.fragment_apply_now_success_recommender_button_what)
    lateinit var suggestionWhat: TextView

    @BindView(R.id.fragment_apply_now_success_recommender_button_where)
    lateinit var suggestionWhere: TextView

    @BindView(R.id.fragment_apply_now_success_recommender_text_view_header_recommendations)
    lateinit var recommendationsHeader: TextView

    @Inject
    lateinit var navigator: ApplySuccessNavigator

    @Inject
    lateinit var intentFactory: IntentFactory

    /**
     * Each delegate runs on first access, in onViewReady, so arguments must be set by then;
     * recommendations has no default, so a missing key throws IllegalArgumentException.
     */
    private val recommendations: ArrayList<Listing> by lazy(RecommendationsArgument(this, KEY_RECOMMENDATIONS, null))

    private val listingServerId: String by lazy(ListingServerIdArgument(this, KEY_LISTING_SERVER_ID, ""))

    private val listingLocation: String by lazy(ListingLocationArgument(this, KEY_LISTING_LOCATION, ""))

    private val listingTitle: String by lazy(ListingTitleArgument(this, KEY_LISTING_TITLE, ""))

    /**
     * Scoped to this fragment and built by a factory resolved from the activity, so the first
     * access needs an attached activity or requireActivity throws.
     */
    private val viewModel: ApplyNowSuccessRecommenderViewModel by lazy {
        ViewModelProvider(this, DependencyResolver.getInstance(ViewModelFactory::class.java, requireActivity()))
            .get(ApplyNowSuccessRecommenderViewModel::class.java)
    }

    /**
     * Assigned in onViewReady; showRecommendations and onItemSaved use it, so neither may run
     * before that.
     */
    lateinit var adapter: RecommendationAdapter
    override fun getLayoutResId(): Int = R.layout.fragment_apply_now_success_recommender

    override fun onViewReady(savedInstanceState: Bundle?) {
        super.onViewReady(savedInstanceState)

        // Built before the observers below are registered, because the recommendations observer
        // calls showRecommendations, which writes into the adapter.
        adapter = RecommendationAdapter(requireActivity()).apply {
            setListener(this@ApplyNowSuccessRecommenderFragment)
        }

        viewModel.initialize(
            listingTitle = listingTitle,
            listingLocation = listingLocation,
            sourceListingId = listingServerId,
            numberOfResultsRequested = resources.getInteger(R.integer.sc_recommendations_job_offers_to_fetch),
            recommendations = recommendations,
        )

        with(recyclerView) {
            layoutManager = LinearLayoutManager(scActivity())
            adapter = this@ApplyNowSuccessRecommenderFragment.adapter
            // Without an item animator, list updates appear without change animations.
            itemAnimator = null
            addItemDecoration(SCLinearItemDecoration(context, LinearLayoutManager.VERTICAL))
        }

        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so a
        // recreated view does not leave observers bound to old views.
        viewModel.getRecommendations().observe(viewLifecycleOwner) { recommendationList ->
            showRecommendations(recommendationList)
        }

        viewModel.viewState.observe(viewLifecycleOwner) { viewState ->
            when (viewState) {
                // Idle only hides the suggestion block; the subtitle and suggestion texts keep
                // their last values.
                ApplyNowSuccessRecommenderViewModel.ViewState.Idle -> {
                    suggestionButton.hide()
                    weRecommendLabel.hide()
                    recommendationSeparator.hide()
                }

                is ApplyNowSuccessRecommenderViewModel.ViewState.Enabled -> {
                    suggestionButton.show()
                    weRecommendLabel.show()
                    recommendationSeparator.show()
                    jobNameSubtitle.text =
                        getString(
                            R.string.confirmation_screen_sub_header_you_applied,
                            viewState.listingTitle
                        )
                    suggestionWhat.text = viewState.listingTitle
                    // A blank location falls back to the all-locations text, e.g. "  " fails
                    // isNotBlank, takeIf returns null, and the string resource is used.
                    suggestionWhere.text = viewState.listingLocation.takeIf { it.isNotBlank() }
                        ?: getString(R.string.search_all_locations)
                }
            }
        }

        // Each emitted search criteria opens the search screen for a result, handled in
        // onActivityResult.
        viewModel.getStateEvents().observe(viewLifecycleOwner) { searchCriteria ->
            startActivityForResult(
                intentFactory.createSearchIntent(searchCriteria, SourceScreen.APPLY_CONFIRM),
                REQUEST_CODE_SEARCH_CRITERIA,
            )
        }

        // The click only notifies the view model; any navigation comes back through the state
        // events above.
        suggestionButton.onClick {
            viewModel.updateConfirmationState()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful return from the search request resets the view state; a cancelled
        // result keeps it.
        if (requestCode == REQUEST_CODE_SEARCH_CRITERIA && resultCode == Activity.RESULT_OK) {
            viewModel.resetViewState()
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so recommendations load again after returning from another screen,
        // not only on first display.
        viewModel.loadRecommendations()
    }

    override fun loadData() {
        viewModel.trackRecommendationsShown()
    }

    /**
     * shouldApply picks the apply flow over the plain listing page; both receive the same tracking
     * params.
     */
    override fun openListing(listing: Listing, params: SearchParams, shouldApply: Boolean) {
        if (shouldApply) {
            navigator.goToListingApply(listing, params)
        } else {
            navigator.goToListing(listing, params)
        }
    }

    /**
     * Tracks the click before navigating, with the listing looked up by position in the view
     * model.
     */
    override fun onItemClicked(position: Int, type: Int) {
        viewModel.trackOfferClick(position = position)
        openListing(
            listing = viewModel.getOffer(position),
            params = viewModel.createTrackingInfo(position = position),
            shouldApply = false
        )
    }

    override fun onItemApplied(position: Int, type: Int) {
        // Unlike a plain click, pending applications are updated first, then the click is tracked
        // and the apply flow opened.
        viewModel.onPendingApplicationsUpdated()
        viewModel.trackOfferClick(position = position)
        openListing(
            listing = viewModel.getOffer(position),
            params = viewModel.createTrackingInfo(position = position),
            shouldApply = true
        )
    }

    override fun onItemSaved(position: Int, type: Int) {
        // Takes the listing from the adapter rather than the view model, so position must be a
        // valid adapter index or the lookup throws.
        adapter.items[position]
            .run { viewModel.onSaveOfferClicked(this, position, viewModel.createTrackingInfo(position)) }
    }

    override fun showRecommendations(recommendationsList: List<Listing>) {
        // An empty list hides the header and list but leaves the adapter's previous items in
        // place.
        if (recommendationsList.isNotEmpty()) {
            recommendationsHeader.visibility = View.VISIBLE
            recyclerView.visibility = View.VISIBLE
            adapter.setItems(recommendationsList)
        } else {
            recyclerView.visibility = View.GONE
            recommendationsHeader.visibility = View.GONE
        }
    }
}

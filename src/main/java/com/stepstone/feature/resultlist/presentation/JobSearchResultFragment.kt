/*
 * Shows the job search result list, with its toolbar, quick filters, filters button and sorting
 * menu, and turns list clicks into navigation and tracking. Three activity-scoped view models
 * supply the data: JobSearchResultViewModel for results and events, FiltersButtonViewModel for
 * filters and sorting, and SearchToolbarViewModel for toolbar experiments. The lifecycle sets the
 * call order. onCreate reads the entry point and starts a search, onCreateView inflates the
 * binding and caches its views, onViewCreated wires listeners and LiveData observers, and onResume
 * feeds the login state. Results from launched screens come back through onActivityResult, keyed
 * by the request codes in the companion object.
 */
package com.stepstone.feature.resultlist.presentation

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.stepstone.base.api.SearchCriteriaApi
import com.stepstone.base.common.databinding.inflateBinding
import com.stepstone.base.common.entrypoint.SCListingScreenEntryPoint
import com.stepstone.base.common.entrypoint.SCLoginFlowEntryPoint
import com.stepstone.base.common.entrypoint.SCSearchResultsScreenEntryPoint
import com.stepstone.base.common.fragment.SCFragment
import com.stepstone.base.common.intentfactory.SCFiltersIntentFactory
import com.stepstone.base.common.view.recyclerview.listener.EasyApplyAnimationExperimentConfigProvider
import com.stepstone.base.core.common.extension.toVisibleGone
import com.stepstone.base.core.offerlist.presentation.adapter.ListItemAdapter
import com.stepstone.base.core.ui.utils.extensions.fadeIn
import com.stepstone.base.core.ui.utils.extensions.fadeOut
import com.stepstone.base.db.model.FilterItem
import com.stepstone.base.db.model.SCFilterSection as FilterSection
import com.stepstone.base.domain.model.SCAutoCompleteType
import com.stepstone.base.domain.model.mapper.SCListingModelMapper
import com.stepstone.base.domain.repository.SCDeviceConfigurationRepository
import com.stepstone.base.domain.service.SCFeatureResolver
import com.stepstone.base.presentation.apprating.navigator.AppRatingInstructor
import com.stepstone.base.screen.AppUpdater
import com.stepstone.base.screen.searchresult.fragment.list.component.sorting.SCSortingPopupMenu
import com.stepstone.base.screen.searchresult.fragment.list.widget.SCMoveUpwardBehavior
import com.stepstone.base.screen.searchresult.fragment.list.widget.SCResultListFloatingActionButton
import com.stepstone.base.util.dependencies.provider.ViewModelActivityScopeFactory
import com.stepstone.base.util.dependencies.provider.ViewModelFactory
import com.stepstone.base.util.hints.SCContextualHintsUtil
import com.stepstone.base.util.SCSessionUtil
import com.stepstone.base.util.message.SCNotificationUtil
import com.stepstone.feature.resultlist.presentation.JobSearchResultViewModel.DisplayableCriteria
import com.stepstone.feature.resultlist.presentation.JobSearchResultViewModel.ScreenState
import com.stepstone.feature.resultlist.presentation.JobSearchResultViewModel.SearchStatus
import com.stepstone.feature.resultlist.presentation.JobSearchResultViewModel.ViewEvent
import com.stepstone.feature.resultlist.view.SearchToolbarComponent
import animation.EasyApplyAnimator
import databinding.JobSearchResultBinding
import di.DependencyResolver
import app.settings.resources.FeatureFlag
import hints.ListingActions
import listeners.RecyclerItemListener
import lb.OfferType as ListingType
import lb.ResultListItem as ListItem
import model.ListingModel
import pd.SearchCriteria
import search.AutoSuggestModel
import resources.R
import routing.ListingRouter
import tracking.SearchParams
import tracking.SearchParamsFactory
import sorting.SortingOption
import kotlin.properties.Delegates
import toothpick.ktp.delegate.inject

/**
 * Implements RecyclerItemListener so the adapter reports row clicks here once initDependencies
 * registers this fragment as its listener.
 */
class JobSearchResultFragment : SCFragment(), RecyclerItemListener {

    /**
     * Scoped to the activity through ViewModelActivityScopeFactory, so other fragments of the same
     * activity get the same instance. It is lazy and needs an attached activity, and it is first
     * touched in onCreate.
     */
    private val jobSearchResultViewModel: JobSearchResultViewModel by lazy {
        val activity = requireActivity()
        val factory = DependencyResolver.getInstance(
            ViewModelActivityScopeFactory::class.java,
            requireActivity()
        )
        ViewModelProvider(activity, factory).get(JobSearchResultViewModel::class.java)
    }

    /**
     * Activity-scoped as well, built by the general ViewModelFactory; it holds filter selection,
     * sorting and the filters button mode used throughout this fragment.
     */
    private val filtersButtonViewModel: FiltersButtonViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            DependencyResolver.getInstance(ViewModelFactory::class.java)
        ).get(FiltersButtonViewModel::class.java)
    }

    /**
     * Activity-scoped; its experiment and dynamic-background flags choose between the fragment's
     * own shimmer and fade animations and the activity's plain ones.
     */
    private val searchToolbarViewModel: SearchToolbarViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            DependencyResolver.getInstance(ViewModelFactory::class.java)
        ).get(SearchToolbarViewModel::class.java)
    }

    /**
     * Lazy because it needs a context; the same instance is handed to the binding in onCreateView
     * and queried by position in every click callback.
     */
    private val listItemAdapter: ListItemAdapter by lazy { ListItemAdapter(requireContext()) }

    /**
     * Toothpick delegates resolve these on first access, so they must not be read before the
     * fragment is injected.
     */
    private val jobSearchResultNavigator: JobSearchResultNavigator by inject()
    private val listingModelMapper: SCListingModelMapper by inject()
    private val deviceConfigurationRepository: SCDeviceConfigurationRepository by inject()
    private val appRatingInstructor: AppRatingInstructor by inject()
    private val notificationUtil: SCNotificationUtil by inject()
    private val sessionRepository: SCSessionUtil by inject()
    private val easyApplyAnimationExperimentConfigProvider: EasyApplyAnimationExperimentConfigProvider by inject()
    private val contextualHintsUtil: SCContextualHintsUtil by inject()
    private val filtersIntentFactory: SCFiltersIntentFactory by inject()
    private val featureResolver: SCFeatureResolver by inject()
    private val appUpdater: AppUpdater by inject()

    // reloads the results once the login state differs from an earlier known state
    private var isUserLoggedIn: Boolean? by Delegates.observable<Boolean?>(null) { _, old, new ->
        if (new != old && old != null) {
            // Runs only when a known value changes. For example, null to false on the first
            // onResume does nothing, while false to true after returning from login tells the view
            // model and then redraws every row.
            jobSearchResultViewModel.refresh()
            refreshListAdapter()
        }
    }

    private lateinit var searchToolbar: SearchToolbarComponent
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Mirrors state.isFullyLoaded on LIST_LOADED and is false in every other state;
     * isLastItemVisible reads it for the filters button behavior.
     */
    private var canLoadMore: Boolean = false
    private var loginPending: Boolean = false
    /**
     * Adapter position remembered by onSaveClicked so restoreClickedListing can replay the save
     * after a login round trip.
     */
    private var pendingPosition: Int? = null
    /**
     * Stays null until initDependencies finds a router; while it is null, the listing click
     * callbacks return without acting.
     */
    private var listingRouter: ListingRouter? = null
    /**
     * Reads straight from the filters button, so the button is the single holder of the sorting
     * choice.
     */
    private val currentSortingOption: SortingOption
        get() = filtersButton.currentSortingOption

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: JobSearchResultBinding

    private lateinit var entryPoint: SCSearchResultsScreenEntryPoint

    private lateinit var filtersButton: SCResultListFloatingActionButton

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to PlainSearch when the fragment was created without arguments, that is, not
        // through newInstance.
        entryPoint = arguments?.getParcelable<SCSearchResultsScreenEntryPoint>("entryPoint")
            ?: SCSearchResultsScreenEntryPoint.PlainSearch
        // The search starts before the view exists. Its results arrive through LiveData observed
        // in onViewCreated, and LiveData hands the latest value to a new observer.
        jobSearchResultViewModel.loadNextPage()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val fragmentBinding: JobSearchResultBinding = inflateBinding(inflater, container, getLayoutResId())
        fragmentBinding.setAdapter(listItemAdapter)
        // Ties layout data binding to the view lifecycle, so bound LiveData stops updating once
        // the view is destroyed.
        fragmentBinding.lifecycleOwner = viewLifecycleOwner
        fragmentBinding.setViewModel(jobSearchResultViewModel)
        fragmentBinding.setItemDecoration(listItemAdapter.itemDecoration)
        binding = fragmentBinding

        filtersButton = binding.filtersButton
        // The cast assumes the layout declares a LinearLayoutManager; isLastItemVisible depends on
        // it for visible positions.
        layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
        searchToolbar = binding.searchToolbar

        // The same feature flag also gates the update result handling in onActivityResult, so both
        // sides switch together.
        if (featureResolver.isEnabled(FeatureFlag.ENABLE_APP_UPDATES_SUGGESTIONS)) {
            appUpdater.checkForUpdates(requireActivity(), binding.root)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: the router and adapter listener are set before any data arrives, and the
        // filter button mode is set up from filterHintState before the observers, which may show
        // or hide that button.
        initDependencies()
        setupEasyApplyAnimation()
        setupFilterButtonMode()
        bindViewModels()
        setupNoResultsLink()
        setupSearchToolbar()
        observeLoading()
        observeDisplayableCriteria()
        observeSearchCriteriaState()
        observeScreenState()
        observeEvents()
        observeOrientationRoll()
    }

    override fun onStart() {
        super.onStart()
        applyContentMaxWidth()
    }

    override fun onResume() {
        super.onResume()
        // Assigning the property fires the observable above, which reloads only on a real change
        // from an earlier known value.
        isUserLoggedIn = sessionRepository.isUserLoggedIn()
        startOrientationTrackingIfEnabled()
        filtersButtonViewModel.loadRecentSearchFilters()
    }

    override fun onPause() {
        super.onPause()
        jobSearchResultViewModel.stopObservingDeviceOrientation()
    }

    private fun initDependencies() {
        // The router may not be found; listing clicks are then ignored rather than failing.
        listingRouter = fragmentUtil.find(this, ListingRouter::class.java)
        listItemAdapter.setListener(this)
    }

    private fun setupSearchToolbar() {
        searchToolbar.setOnClickListener(::onSearchClicked)
        searchToolbar.setOnWhatClickListener(::onWhatClicked)
        searchToolbar.setOnWhereClickListener(::onWhereClicked)

        // Insets need only the dynamic background flag, while orientation tracking in onResume
        // also requires the experiment flag.
        if (searchToolbarViewModel.isDynamicBackgroundEnabled()) {
            searchToolbar.applyLayoutInsets()
        }
    }

    private fun startOrientationTrackingIfEnabled() {
        if (searchToolbarViewModel.isExperimentEnabled() && searchToolbarViewModel.isDynamicBackgroundEnabled()) {
            jobSearchResultViewModel.observeDeviceOrientation()
        }
    }

    /**
     * Handles one-off events from the view model; Refresh needs no work here.
     */
    private fun handleNavigationEvent(event: ViewEvent) {
        when (event) {
            is ViewEvent.ScrollToCriteria ->
                jobSearchResultNavigator.openAlertCreation(this, event.criteriaId)

            ViewEvent.AlertLimitReached ->
                jobSearchResultNavigator.showAlertLimitDialog()

            ViewEvent.ShowError ->
                showRegistrationFailed()

            ViewEvent.Refresh -> Unit

            ViewEvent.ShowRatingPrompt ->
                showAppRating()
        }
    }

    /**
     * Maps the search status to the view. For example, LIST_LOADED with isFullyLoaded false shows
     * the list, submits the items with the show-more flag true, sets canLoadMore to true and
     * refreshes the filters button.
     */
    private fun handleListState(state: ScreenState) {
        when (state.searchStatus) {

            SearchStatus.LIST_LOADED -> {
                showRecycler()
                submitListings(state.searchResults, !state.isFullyLoaded)
                canLoadMore = !state.isFullyLoaded
                setupFiltersButton()
            }

            // Error and empty outcomes share one path that hides and empties the list and the
            // filters button.
            SearchStatus.ZERO_RESULTS,
            SearchStatus.GENERAL_ERROR,
            SearchStatus.NO_CONNECTION -> {
                showEmptyState()
            }

            SearchStatus.RUNNING -> {
                // A new search hides the current list only under the experiment and only when the
                // previous search had fully loaded; otherwise the old rows stay visible.
                if (searchToolbarViewModel.isExperimentEnabled() && jobSearchResultViewModel.isFullyLoaded) {
                    hideRecycler()
                }
                canLoadMore = false
            }

            SearchStatus.IDLE -> {
                canLoadMore = false
                // IDLE resets paging and returns the list to its first row.
                scrollToTop()
            }
        }
    }

    /**
     * Used when the auto-suggest screen returns OK without data: clears the view, searches again
     * and reloads recent search filters.
     */
    private fun resetResults() {
        showEmptyState()
        jobSearchResultViewModel.loadNextPage()
        filtersButtonViewModel.loadRecentSearchFilters()
    }

    /**
     * Clearing passes the show-more flag as true, the same value clearListings always uses.
     */
    private fun showEmptyState() {
        hideRecycler()
        clearListings()
        hideFiltersButton()
        canLoadMore = false
    }

    private fun hideFiltersButton() {
        filtersButton.visibility = View.GONE
    }

    private fun setupNoResultsLink() {
        binding.noResults.setOnLinkClickListener {
            jobSearchResultViewModel.trackListingViewed()
            jobSearchResultNavigator.openSearchResults(this)
        }
    }

    /**
     * Runs on every LIST_LOADED. The hint waits for a layout pass so the button has a size to
     * anchor to, and the listener removes itself so each registration shows the hint at most once.
     */
    private fun setupFiltersButton() {
        val easyApplyAvailable = filtersButtonViewModel.isEasyApplyAvailable()

        if (easyApplyAvailable && filtersButtonViewModel.shouldShowFilterHint()) {
            filtersButton.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    filtersButton.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    contextualHintsUtil.showFiltersHint(
                        scActivity(),
                        filtersButton.filtersContainer,
                        object : ListingActions {
                            override fun onHintClicked() {
                                openFiltersScreen()
                            }

                            override fun onHintDismissed() {}
                            override fun onHintShown() {}
                        }
                    )
                }
            })
        }

        // The button is shown in every mode except the sorting-only one; the number of selected
        // filters plays no part.
        filtersButton.visibility = hasActiveFilters().toVisibleGone()
    }

    /**
     * Compares the button mode, not a filter count.
     */
    private fun hasActiveFilters() = filtersButtonViewModel.getFilterHintState() != FILTERS_MODE_ONLY_SORTING

    /**
     * True only for the auto-suggest request code together with RESULT_OK.
     */
    private fun isAutoSuggestResult(requestCode: Int, resultCode: Int) =
        requestCode == REQUEST_CODE_AUTO_SUGGEST && resultCode == Activity.RESULT_OK

    /**
     * True only when both the save-login request code and its matching custom result code come
     * back.
     */
    private fun isSaveLoginResult(requestCode: Int, resultCode: Int) =
        requestCode == REQUEST_CODE_SAVE_LOGIN && resultCode == RESULT_CODE_SAVE_LOGIN

    private fun isAppUpdateRequest(requestCode: Int) =
        requestCode == REQUEST_CODE_APP_UPDATE

    /**
     * Needs the filters request code and a "filtersSelected" extra; null data gives false, and the
     * result code is not checked.
     */
    private fun hasFiltersResult(requestCode: Int, data: Intent?) =
        requestCode == REQUEST_CODE_FILTERS && data?.extras?.containsKey("filtersSelected") ?: false

    /**
     * The checks are independent ifs rather than an else chain, so each request code reaches only
     * its own matching branch.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (isAppUpdateRequest(requestCode) && featureResolver.isEnabled(FeatureFlag.ENABLE_APP_UPDATES_SUGGESTIONS)) {
            appUpdater.onActivityResult(requestCode, resultCode, requireActivity(), binding.root)
        }
        if (isSaveLoginResult(requestCode, resultCode)) {
            restoreClickedListing()
        }
        if (hasFiltersResult(requestCode, data)) {
            applyFiltersResult(data)
        }
        if (isAutoSuggestResult(requestCode, resultCode)) {
            // With OK and data, the chosen suggestion is applied; with OK but null data, the whole
            // result list is reset.
            data?.let { applyAutoSuggestResult(it) } ?: resetResults()
        }
    }

    private fun applyFiltersResult(intent: Intent?) {
        // The safe cast yields null for any other payload type, and then nothing is updated.
        @Suppress("UNCHECKED_CAST")
        val filters = intent
            ?.extras
            ?.getSerializable("filtersSelected") as? HashMap<FilterSection, ArrayList<FilterItem>>

        filters?.let {
            filtersButtonViewModel.updateSelectedFilters(it)
            refreshAfterFilters()
        }
    }

    private fun applyAutoSuggestResult(intent: Intent) {
        val autoSuggestItem = intent.getSerializableExtra("autoSuggestItem") as AutoSuggestModel?
        val componentType = intent.getParcelableExtra<SCAutoCompleteType>("componentType")
        // Example: an extra of 25 gives 25, and a missing extra gives null, which leaves the
        // radius out of the update; -1 is returned only if the extra exists but holds no int.
        val radius = if (intent.hasExtra("autoSuggestRadius")) intent.getIntExtra("autoSuggestRadius", -1) else null
        // Both extras are required. The search source is set first so that the search caused by
        // the params update is recorded under it.
        if (componentType != null && autoSuggestItem != null) {
            jobSearchResultViewModel.setSearchSource("MobileAppSearchBarResultList")
            searchToolbarViewModel.updateSearchParams(componentType, autoSuggestItem, radius)
        }
    }

    /**
     * Under the experiment, the in-layout shimmer appears only when the previous search had fully
     * loaded; otherwise the activity's shimmer is used.
     */
    private fun showShimmer() {
        if (searchToolbarViewModel.isExperimentEnabled()) {

            if (jobSearchResultViewModel.isFullyLoaded) {
                binding.shimmerInclude.shimmerLoaderLayout.visibility = View.VISIBLE
            }
        } else {
            scActivity().showShimmer()
        }
    }

    /**
     * Hiding has no fully-loaded condition, so the in-layout shimmer always goes away under the
     * experiment.
     */
    private fun hideShimmer() {
        if (searchToolbarViewModel.isExperimentEnabled()) {
            binding.shimmerInclude.shimmerLoaderLayout.visibility = View.GONE
        } else {
            scActivity().hideShimmer()
        }
    }

    /**
     * Screen tracking reports the entry point read in onCreate.
     */
    override fun trackScreenView() {
        jobSearchResultViewModel.trackSearchPageEntryPoint(entryPoint)
    }

    override fun onAttractorShown() {
        jobSearchResultViewModel.trackListingsShown()
    }

    override fun getLayoutResId(): Int = R.layout.fragment_job_search_result

    /**
     * Caps the container width on non-phone devices after the first layout pass. For example, with
     * a 960px maximum, a 1400px host becomes 960px and an 800px host is left alone.
     */
    private fun applyContentMaxWidth() {
        if (deviceConfigurationRepository.isPhone()) return

        val contentMaxWidth = resources.getDimensionPixelSize(R.dimen.sc_content_max_width)
        // The container is looked up in the activity's views, and each onStart registers a new
        // one-shot listener.
        val host = requireActivity().findViewById<LinearLayout>(R.id.fragment_job_search_result_container)
        host.viewTreeObserver
            .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    host.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    if (host.width > contentMaxWidth) {
                        host.layoutParams =
                            host.layoutParams.apply { width = contentMaxWidth }
                    }
                }
            })
    }

    private fun bindViewModels() {
        // The icon always opens the full filters screen with no section preselected.
        binding.quickFilters.setOnFiltersIconClickListener {
            openFiltersScreen()
        }

        filtersButtonViewModel.quickFilters
            .observe(viewLifecycleOwner) {
                // Every new list of quick filters rebinds the chips, with handleFilterType as each
                // chip's callback.
                binding.quickFilters.setQuickFilters(it) { filterType ->
                    handleFilterType(filterType)
                }
            }

        filtersButtonViewModel.quickFilterItems
            .observe(viewLifecycleOwner) {
                binding.quickFilters.updateSelection(it)
            }

        // The shimmer container is shown only when quick filters are enabled.
        binding.shimmerInclude.shimmerContainer.visibility =
            jobSearchResultViewModel.isQuickFiltersEnabled().toVisibleGone()
    }

    /**
     * The quick filter is marked selected first. Easy apply toggles in place and scrolls up, while
     * any other type opens the filters screen on its section through sectionServerId.
     */
    private fun handleFilterType(filterType: FilterType) {
        filtersButtonViewModel.selectQuickFilter(filterType)
        when (filterType) {
            FilterType.EASY_APPLY -> {
                filtersButtonViewModel.toggleEasyApplyFilter()
                refreshAfterFilters()
            }
            else ->
                openFiltersScreen(filterType.sectionServerId)
        }
    }

    private fun setupEasyApplyAnimation() {
        if (easyApplyAnimationExperimentConfigProvider.isEnabled()) {
            // The animator starts right away and no reference to it is kept by this fragment.
            EasyApplyAnimator(binding.recyclerView).apply { start() }
        }
    }

    /**
     * In sorting-only mode the button gets its mode but no move behavior, no count observer and no
     * click listeners.
     */
    private fun setupFilterButtonMode() {
        val mode = filtersButtonViewModel.getFilterHintState()
        filtersButton.setMode(mode)
        if (mode != FILTERS_MODE_ONLY_SORTING) {
            attachFiltersBehavior()
            if (filtersButtonViewModel.isEasyApplyAvailable()) {
                filtersButtonViewModel
                    .activeFiltersCount
                    .observe(viewLifecycleOwner, ::updateSelectedFiltersCount)
            }

            filtersButton.setOnFiltersClickListener(::onFiltersClicked)
            filtersButton.setOnSortingClickListener(::onSortingClicked)
        }
    }

    private fun attachFiltersBehavior() {
        // The cast requires the filters button to sit directly in a CoordinatorLayout.
        val layoutParams = (filtersButton.layoutParams as CoordinatorLayout.LayoutParams)
        // The lambda is evaluated by the behavior whenever it asks, so it always sees the current
        // scroll position and canLoadMore.
        layoutParams.behavior = SCMoveUpwardBehavior(scActivity(), filtersButton) {
            isLastItemVisible()
        }
        filtersButton.requestLayout()
    }

    /**
     * Example: with itemCount 20, last visible position 19 and canLoadMore true, the result is
     * true; at position 18, or with canLoadMore false, it is false.
     */
    private fun isLastItemVisible(): Boolean {
        val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
        return lastVisiblePosition == layoutManager.itemCount - 1 && canLoadMore
    }

    private fun updateSelectedFiltersCount(count: Int) {
        filtersButton.setSelectedFiltersCount(count)
    }

    private fun observeDisplayableCriteria() {
        jobSearchResultViewModel.displayableCriteria.observe(viewLifecycleOwner, ::updateActionBar)
    }

    private fun observeEvents() {
        jobSearchResultViewModel.events.observe(viewLifecycleOwner, ::handleNavigationEvent)
    }

    private fun observeScreenState() {
        jobSearchResultViewModel.screenState.observe(viewLifecycleOwner, ::handleListState)
    }

    private fun observeSearchCriteriaState() {
        jobSearchResultViewModel.searchCriteriaState.observe(viewLifecycleOwner, ::handleSearchCriteria)
    }

    private fun observeLoading() {
        jobSearchResultViewModel.isRunning.observe(viewLifecycleOwner, ::handleLoadingState)
    }

    private fun handleLoadingState(isLoading: Boolean) {
        if (isLoading) showShimmer() else hideShimmer()
    }

    private fun updateActionBar(displayableCriteria: DisplayableCriteria) {
        scActivity().supportActionBar?.apply {
            title = displayableCriteria.what
            subtitle = displayableCriteria.where
        }
    }

    /**
     * A null criteria value is ignored, so the router keeps its last criteria.
     */
    private fun handleSearchCriteria(criteria: SearchCriteria?) {
        val safeCriteria = criteria ?: return
        // Keeps the listing router's criteria in sync, so listings opened later use the current
        // search.
        listingRouter?.updateSearchCriteria(safeCriteria)
    }

    private fun hideRecycler() {
        if (searchToolbarViewModel.isExperimentEnabled()) {
            // Fades over 150 milliseconds under the experiment; without it the list is hidden at
            // once.
            binding.recyclerView.fadeOut(150L)
        } else {
            binding.recyclerView.visibility = View.GONE
        }
    }

    private fun showRecycler() {
        if (searchToolbarViewModel.isExperimentEnabled()) {
            binding.recyclerView.fadeIn()
        } else {
            binding.recyclerView.visibility = View.VISIBLE
        }
    }

    private fun showSortingMenu(view: View) {
        SCSortingPopupMenu(requireContext())
            .apply {
                setAnchorView(view)
                attachTo(filtersButton)
                setOnSortingSelectedListener(::onSortingOptionSelected)
                show()
                // The selected option is marked after show(), taking it from the button that holds
                // the current sorting.
                setSelectedOption(filtersButton.currentSortingOption)
            }
    }

    private fun onSortingOptionSelected(newSortingOption: SortingOption) {
        applySortingOption(newSortingOption)
    }

    /**
     * The button is updated first, so the currentSortingOption passed on right after is the new
     * option, then the list jumps to the top.
     */
    private fun applySortingOption(sortingOption: SortingOption) {
        filtersButton.currentSortingOption = sortingOption
        jobSearchResultViewModel.setSearchSource("MobileAppSortBar")
        filtersButtonViewModel.updateSortingOption(currentSortingOption)
        scrollToTop()
    }

    /**
     * Does nothing while selectedFilters has no value yet; myFiltersId carries a quick filter's
     * section to the filters screen.
     */
    private fun openFiltersScreen(myFiltersId: String? = null) {
        val searchId = filtersButtonViewModel.analyticsScreenName
        val filters = filtersButtonViewModel
            .selectedFilters.value
        val criteria = jobSearchResultViewModel.getSearchCriteria()

        if (filters != null) {
            startActivityForResult(
                filtersIntentFactory.create(
                    searchId,
                    filters,
                    SearchCriteriaApi(criteria),
                    myFiltersId
                ),
                REQUEST_CODE_FILTERS
            )
        }
    }

    /**
     * Both the toolbar click and the no-results link lead to the navigator's search results
     * screen.
     */
    private fun openSearchScreen() {
        jobSearchResultNavigator.openSearchResults(this)
    }

    private fun onSearchClicked(view: View) {
        openSearchScreen()
    }

    private fun onWhatClicked(view: View) {
        searchToolbarViewModel.trackSearchClick()
        openWhatScreen()
    }

    private fun onWhereClicked(view: View) {
        searchToolbarViewModel.trackLocationClick()
        openWhereScreen()
    }

    private fun onFiltersClicked(view: View) {
        openFiltersScreen()
    }

    private fun onSortingClicked(view: View) {
        showSortingMenu(view)
    }

    private fun observeOrientationRoll() {
        jobSearchResultViewModel.orientationRollLive.observe(viewLifecycleOwner, ::handleOrientationRoll)
    }

    private fun handleOrientationRoll(roll: Float) {
        searchToolbar.setBackgroundOrientation(roll)
    }

    /**
     * Replays the click for the remembered position. It returns silently if no position is stored
     * or if the adapter no longer has a listing there.
     */
    private fun restoreClickedListing() {
        val position = pendingPosition ?: return
        val listing = listItemAdapter.listingAt(position)?.listing ?: return
        jobSearchResultViewModel.onOfferClicked(listing, position)
    }

    private fun openWhatScreen() {
        val searchCriteria = jobSearchResultViewModel.getSearchCriteria()
        jobSearchResultNavigator.startWhatAutoComplete(
            this,
            scActivity(),
            searchCriteria.what
        )
    }

    private fun openWhereScreen() {
        val searchCriteria = jobSearchResultViewModel.getSearchCriteria()
        jobSearchResultNavigator.openSearchAutoComplete(
            this,
            scActivity(),
            AutoSuggestModel(searchCriteria.where)
        )
    }

    /**
     * Shows a long snackbar with the registration failure message and returns it.
     */
    private fun showRegistrationFailed(): Snackbar =
        notificationUtil.showSnackbar(getString(R.string.registration_notification_failed), Snackbar.LENGTH_LONG)

    private fun showAppRating() {
        appRatingInstructor.showRatingDialog()
    }

    /**
     * Passes the sorting the button shows. A user recommendation row is also tracked even when no
     * listing could be mapped.
     */
    override fun onListingClicked(position: Int, listingIndex: Int) {
        if (listingRouter == null) return
        listItemAdapter.listingAt(position)?.listing?.let { listing ->
            val listingModel = listingModelMapper.map(listing)
            listingRouter?.openListing(
                currentSortingOption,
                listingModel,
                resolveListingType(
                    listingIndex,
                    listItemAdapter.listingAt(position)?.type == ListingType.USER_RECOMMENDATION,
                    listing.section
                )
            )
            markListingAsVisited(listingModel)
        }
        val listingItem = listItemAdapter.listingAt(position)
        if (listingItem != null && listingItem.type == ListingType.USER_RECOMMENDATION) {
            jobSearchResultViewModel.onListingItemClicked(listingItem.listing.serverId, listingIndex)
        }
    }

    /**
     * Opens login with the attractor-banner entry point and then tracks the click.
     */
    override fun onAttractorBannerClicked() {
        loginPending = true
        jobSearchResultNavigator.openLoginFlow(
            this,
            SCLoginFlowEntryPoint.LoginWithSocialButtons.ResultsListAttractorBanner
        )
        jobSearchResultViewModel.trackRecommendationClicked()
    }

    /**
     * Opens the listing straight into its complete-application action; the click is tracked even
     * if the position holds no listing.
     */
    override fun onCompleteApplicationClicked(position: Int, listingIndex: Int) {
        if (listingRouter == null) return
        listItemAdapter.listingAt(position)?.listing?.let { listing ->
            val listingModel = listingModelMapper.map(listing)
            listingRouter?.openListingFromCallToAction(
                listingModel,
                resolveListingType(
                    listingIndex,
                    listItemAdapter.listingAt(position)?.type == ListingType.USER_RECOMMENDATION,
                    listing.section
                ),
                SCListingScreenEntryPoint.ResultListCallToAction.CompleteApplication
            )
        }
        listItemAdapter.listingAt(position)?.let { jobSearchResultViewModel.onListingItemClicked(it.listing.serverId, listingIndex) }
    }

    override fun onBannerClicked() {
        jobSearchResultNavigator.openHome(this)
        jobSearchResultViewModel.trackStaticBannerClicked()
    }

    /**
     * Remembers the position first. A logged-in user saves at once; otherwise login opens, and its
     * save-login result replays the save in onActivityResult.
     */
    override fun onSaveClicked(position: Int, listingIndex: Int) {
        pendingPosition = position
        if (jobSearchResultViewModel.isUserLoggedIn) {
            restoreClickedListing()
        } else {
            jobSearchResultNavigator.openSaveJobLogin(this)
        }
    }

    /**
     * Opens login with salary-specific header texts after tracking the click.
     */
    override fun onShowSalaryClicked() {
        jobSearchResultViewModel.trackShowSalaryClick()
        val loginEntryPoint = SCLoginFlowEntryPoint.LoginWithSocialButtons.ShowSalaryFromResultList(
            R.string.login_wall_salary_header,
            R.string.login_wall_salary_subheader
        )
        jobSearchResultNavigator.openLoginFlow(this, loginEntryPoint)
    }

    /**
     * Returns if the position holds no listing; otherwise opens apply, tracks the click and marks
     * the listing visited.
     */
    override fun onApplyClicked(position: Int, listingIndex: Int) {
        val listingItem = listItemAdapter.listingAt(position) ?: return
        loginPending = true
        jobSearchResultNavigator.openAttractorRecommendationLogin(this, listingItem.listing.serverId)
        jobSearchResultViewModel.trackAttractor(listingItem)
        markListingAsVisited(listingModelMapper.map(listingItem.listing))
    }

    /**
     * Promoted listings always use the promoted search params, not resolveListingType.
     */
    override fun onPromotedListingClicked(position: Int, listingIndex: Int) {
        if (listingRouter == null) return
        listItemAdapter.listingAt(position)?.let { listingItem ->
            val listingModel = listingModelMapper.map(listingItem.listing)
            listingRouter?.openPromotedListing(listingModel, SearchParamsFactory.promoted())
            markListingAsVisited(listingModel)
        }
        jobSearchResultViewModel.trackRecommendationClicked()
    }

    /**
     * The first match wins. For example, a user recommendation in the "recommended" section yields
     * ofUserRecommendation(listingIndex), and a null section with no recommendation falls to
     * standard().
     */
    private fun resolveListingType(
        listingIndex: Int,
        isUserRecommendation: Boolean,
        listingSection: String?
    ): SearchParams = when {
        isUserRecommendation -> SearchParamsFactory.ofUserRecommendation(listingIndex)
        isRecommendedSection(listingSection) -> SearchParamsFactory.recommended()
        isRegionalExtended(listingSection) -> SearchParamsFactory.regionalExtended()
        else -> SearchParamsFactory.standard()
    }

    private fun isRecommendedSection(listingSection: String?): Boolean {
        return listingSection == "recommended"
    }

    private fun isRegionalExtended(listingSection: String?): Boolean {
        return listingSection == "regionalExtended"
    }

    /**
     * Marking goes through the view model, so the visited state does not live in this fragment.
     */
    private fun markListingAsVisited(listingModel: ListingModel) {
        jobSearchResultViewModel.onOfferTouched(listingModel)
    }

    private fun submitListings(
        listings: List<ListItem>,
        showShowMoreButton: Boolean
    ) {
        listItemAdapter.submitItems(listings, showShowMoreButton)
    }

    private fun clearListings() {
        listItemAdapter.submitItems(emptyList(), true)
    }

    /**
     * Redraws every row after a login state change, since no single item is named.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun refreshListAdapter() {
        listItemAdapter.notifyDataSetChanged()
    }

    /**
     * Only scrolls to the top; the selection change itself goes through the filters view model.
     */
    private fun refreshAfterFilters() {
        scrollToTop()
    }

    /**
     * Jumps without animation, so a long list does not scroll through every row.
     */
    private fun scrollToTop() {
        binding.recyclerView.apply {
            scrollToPosition(0)
        }
    }

    companion object {
        /**
         * Request codes that onActivityResult matches. RESULT_CODE_SAVE_LOGIN is compared against
         * the result code instead.
         */
        private const val REQUEST_CODE_FILTERS = 29
        internal const val REQUEST_CODE_AUTO_SUGGEST = 58
        private const val REQUEST_CODE_SAVE_LOGIN = 59
        private const val RESULT_CODE_SAVE_LOGIN = 1004
        private const val REQUEST_CODE_APP_UPDATE = 70

        // filters button mode in which only the sorting option is offered
        private const val FILTERS_MODE_ONLY_SORTING = 3

        /**
         * Stores the entry point under the "entryPoint" key that onCreate reads back, with
         * PlainSearch used if it is absent.
         */
        fun newInstance(entryPoint: SCSearchResultsScreenEntryPoint): JobSearchResultFragment {
            return JobSearchResultFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("entryPoint", entryPoint)
                }
            }
        }
    }
}

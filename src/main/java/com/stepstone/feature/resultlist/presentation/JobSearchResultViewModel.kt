/*
 * Drives a paged job search result screen: it fetches pages of offers, appends them into one
 * ScreenState LiveData, and derives loading, zero-result, error, label and visibility LiveData
 * from that state and from the posted criteria. New search params arriving through the
 * subscription made in init reset the state and start a first page. loadNextPage, reSearch and
 * refresh come from the view. A page request starts only when the status is not RUNNING and the
 * allResultsLoaded flag is clear. Saved, seen and apply-status changes rewrite single offers in
 * the current list, one-shot events go through a single event subject, and onCleared disposes
 * every use case.
 */
package com.stepstone.feature.resultlist.presentation

import android.text.SpannableString
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.android.volley.NoConnectionError
import com.stepstone.base.common.entrypoint.SCSearchResultsScreenEntryPoint
import com.stepstone.base.core.common.extension.toTrackingPosition
import com.stepstone.base.core.common.extension.toVisibleGone
import com.stepstone.base.data.mapper.SCRecentSearchAlertFilterMapper
import com.stepstone.base.domain.interactor.CheckIfAlertLimitReachedUseCase
import com.stepstone.base.domain.interactor.SCGetRecentSearchUseCase
import com.stepstone.base.domain.interactor.ShouldShowAppRatingPromptUseCase
import com.stepstone.base.domain.interactor.UpdateOrCreateOfferInDbUseCase
import com.stepstone.base.domain.interactor.UserEventEmitListingSavedUseCase
import com.stepstone.base.domain.searchtracking.GetSearchSourceUseCase
import com.stepstone.base.domain.searchtracking.SetSearchSourceUseCase
import com.stepstone.base.presentation.SCSavingOfferOnListFunctionalityDelegateImpl
import com.stepstone.base.presentation.SavingOfferOnListFunctionalityDelegate
import com.stepstone.base.util.HapticFeedback
import com.stepstone.base.util.SCCriteriaLabelUtil
import com.stepstone.base.util.SCSessionUtil
import com.stepstone.base.util.analytics.command.event.ZeroResultsAvoidanceEvent
import com.stepstone.base.util.experiment.resultlist.ResultListSearchBarConfig
import com.stepstone.feature.resultlist.domain.FetchSearchOffersUseCase
import com.stepstone.feature.resultlist.domain.GetDeviceAxisOrientationUseCase
import com.stepstone.feature.resultlist.domain.GetRecentSearchCriteriaUseCase
import com.stepstone.feature.resultlist.domain.GetUpdatedApplyStatusListingUseCase
import com.stepstone.feature.resultlist.domain.ObserveSearchParamsUseCase
import com.stepstone.feature.resultlist.domain.ReloadAttractorUseCase
import com.stepstone.feature.resultlist.domain.UpdateRecentSearchShortcutUseCase
import com.stepstone.feature.resultlist.domain.interactor.SearchParamsUseCase
import com.stepstone.base.core.common.livedata.SingleLiveEvent as SingleEventSubject
import lb.OfferType
import lb.ResultListItem
import mk.R
import pd.ApplicationDetails
import pd.ApplyStatus
import pd.ListingItemModel
import model.ListingModel
import model.ReloadType
import pd.SearchCriteria
import model.SearchParams as SearchParamsModel
import pk.DeviceAxis
import pk.SearchResult
import pk.SearchResultType
import q9.SaveOfferTrackingInfo
import tracking.ResultListEventTrackingRepository
import timber.log.Timber
import sd.ListingSource
import sd.SaveOfferSource
import sd.SearchTrackingModel
import app.data.repository.EventTrackingRepository
import app.data.repository.PageViewTrackingRepository
import toothpick.InjectConstructor
import errors.SCRequestResponseError

/**
 * Implements the saving delegate by forwarding onListingAction to the injected implementation, and
 * also acts as that implementation's listener: init passes this instance to attach, and
 * onOfferBookmarked and onOfferSaved write the saved flag back into the list.
 */
@InjectConstructor
class JobSearchResultViewModel(
    private val getRecentSearchCriteriaUseCase: GetRecentSearchCriteriaUseCase,
    private val observeSearchParamsUseCase: ObserveSearchParamsUseCase,
    private val searchParamsUseCase: SearchParamsUseCase,
    private val fetchSearchOffersUseCase: FetchSearchOffersUseCase,
    private val reloadAttractorUseCase: ReloadAttractorUseCase,
    private val getRecentSearchUseCase: SCGetRecentSearchUseCase,
    private val checkIfAlertLimitReachedUseCase: CheckIfAlertLimitReachedUseCase,
    private val provideEmptyListMessageDelegate: ProvideEmptyListMessageDelegate,
    private val criteriaLabelUtil: SCCriteriaLabelUtil,
    private val emitEventSavedUseCase: UserEventEmitListingSavedUseCase,
    private val shouldShowPromptUseCase: ShouldShowAppRatingPromptUseCase,
    private val savingOfferOnListFunctionalityDelegate: SCSavingOfferOnListFunctionalityDelegateImpl,
    private val hapticFeedback: HapticFeedback,
    private val eventTrackingRepository: EventTrackingRepository,
    private val pageViewTrackingRepository: PageViewTrackingRepository,
    private val recentSearchAlertFilterMapper: SCRecentSearchAlertFilterMapper,
    private val updateRecentSearchShortcutUseCase: UpdateRecentSearchShortcutUseCase,
    private val updateOrSaveOfferAsSeenUseCase: UpdateOrCreateOfferInDbUseCase,
    private val setSearchSourceUseCase: SetSearchSourceUseCase,
    private val getSearchSourceUseCase: GetSearchSourceUseCase,
    private val getUpdatedApplyStatusListingUseCase: GetUpdatedApplyStatusListingUseCase,
    private val getOrientationUseCase: GetDeviceAxisOrientationUseCase,
    private val resultListEventTrackingRepository: ResultListEventTrackingRepository,
    private val searchBarExperiment: ResultListSearchBarConfig,
    private val resultListQuickFiltersExperiment: ResultListQuickFiltersExperiment,
    private val sessionUtil: SCSessionUtil
) : ViewModel(), SavingOfferOnListFunctionalityDelegate, SavingOfferOnListFunctionalityDelegate.Listener {

    // Search screen state model
    enum class SearchStatus {
        /**
         * Initial status, and the status set again by resetSearchState before every new search.
         */
        IDLE,
        /**
         * Set by setNextPageState before each request; while it holds, isSearchInProgress makes
         * loadNextPage and the params observer skip starting another request.
         */
        RUNNING,
        LIST_LOADED,
        /**
         * Set for any page that comes back with no items, which replaces the whole list, earlier
         * pages included.
         */
        ZERO_RESULTS,
        /**
         * Chosen only when the failure is an SCRequestResponseError wrapping a Volley
         * NoConnectionError; every other failure becomes GENERAL_ERROR.
         */
        NO_CONNECTION,
        GENERAL_ERROR
    }

    // searchResults holds every page loaded so far, appended in order, and isFullyLoaded is copied
    // from the most recent result.
    data class ScreenState(
        val searchStatus: SearchStatus,
        val searchResults: List<ResultListItem> = emptyList(),
        val isFullyLoaded: Boolean = false
    )

    // jobsCount stays null until a page arrives, and is passed as is to the label builder when
    // only the criteria change.
    data class DisplayableCriteria(
        val what: String = "",
        val where: String = "",
        val jobsCount: Int? = null
    )

    // Search events
    sealed class ViewEvent {
        object ShowRatingPrompt : ViewEvent()
        object ShowError : ViewEvent()
        /**
         * Carries the id of the recent search that the view should scroll to.
         */
        class ScrollToCriteria(val criteriaId: Int) : ViewEvent()
        object Refresh : ViewEvent()
        object AlertLimitReached : ViewEvent()
    }

    // Set once the last page of results has been loaded; blocks loading further pages
    private var allResultsLoaded = false

    // Makes showRatingPromptIfItIsNeeded emit the prompt at most once per view model instance,
    // however many offers are saved.
    private var ratingPromptShown = false

    // Events
    private val eventsSubject = SingleEventSubject<ViewEvent>()
    // Returns the same subject as eventsSubject, so events posted through either name reach the
    // same observers.
    val events: SingleEventSubject<ViewEvent>
        get() = eventsSubject

    // Screen state
    val screenState: LiveData<ScreenState> by lazy { mutableScreenState }

    // This field must stay declared above the Transformations.map properties. They read
    // screenState during construction, and its lazy delegate would otherwise return this field
    // before it is set. It is written with setValue, which LiveData allows only on the main
    // thread, so every writer here has to run there.
    private val mutableScreenState = MutableLiveData(ScreenState(SearchStatus.IDLE))

    // Input Criteria state
    private var criteriaState = MutableLiveData<SearchCriteria?>()
    // Rebuilds the what and where labels each time criteriaState changes, while keeping the last
    // jobsCount. Like any MediatorLiveData source, it only forwards while the mediator has an
    // active observer.
    private val mutableDisplayableCriteria = MediatorLiveData<DisplayableCriteria>().apply {
        value = DisplayableCriteria()
        addSource(criteriaState) { updateCriteriaLabels(it) }
    }

    val displayableCriteria: LiveData<DisplayableCriteria>
        get() = mutableDisplayableCriteria

    val searchCriteriaState: LiveData<SearchCriteria?> by lazy { criteriaState }

    // Is running
    val isRunning: LiveData<Boolean> = Transformations.map(screenState) {
        it.searchStatus == SearchStatus.RUNNING
    }

    // Is zero results
    val hasZeroResults: LiveData<Boolean> = Transformations.map(screenState) {
        it.searchStatus == SearchStatus.ZERO_RESULTS
    }

    // Recomputed each time the displayable labels change, but it reads the criteria straight from
    // searchCriteriaState, so it yields null after resetSearchState has cleared them.
    val listMessage: LiveData<SpannableString?> = Transformations.map(displayableCriteria) {
        searchCriteriaState.value?.let { criteria -> provideEmptyListMessageDelegate.provideEmptyListMessage(criteria) }
    }

    // Has general error
    val hasGeneralError: LiveData<Boolean> = Transformations.map(screenState) {
        // Both failure statuses share this flag; errorIcon and errorMessage then pick the
        // connection-specific or the generic resources.
        it.searchStatus == SearchStatus.NO_CONNECTION || it.searchStatus == SearchStatus.GENERAL_ERROR
    }

    // Error icon
    val errorIcon: LiveData<Int> = Transformations.map(screenState) {
        mapErrorIcon(it)
    }

    // Error message
    val errorMessage: LiveData<Int> = Transformations.map(screenState) {
        mapErrorMessage(it)
    }

    val searchBarVisibility: LiveData<Int> = Transformations.map(screenState) {
        computeSearchBarVisibility(it)
    }

    val quickFiltersVisibility: LiveData<Int> = Transformations.map(screenState) {
        computeQuickFiltersVisibility(it)
    }

    // Evaluated once at construction. The view has a value before any state arrives, whereas
    // searchBarVisibility maps the IDLE state to gone.
    val initialSearchBarVisibility: Int = searchBarExperiment
        .isEnabled()
        .toVisibleGone()

    // Same source as mutableDisplayableCriteria, but the what label here is built without the job
    // count.
    private val mutableCriteriaLabels = MediatorLiveData<DisplayableCriteria>().apply {
        value = DisplayableCriteria()
        addSource(criteriaState) { updateCriteriaWhatWhere(it) }
    }

    val criteriaLabels: LiveData<DisplayableCriteria>
        get() = mutableCriteriaLabels

    // Written only by the roll subscription started in observeDeviceOrientation.
    private val orientationRoll = MutableLiveData<Float>()
    val orientationRollLive: LiveData<Float> = orientationRoll

    init {
        // Attaching first means the delegate already has this listener before any listing action
        // is forwarded to it.
        savingOfferOnListFunctionalityDelegate.attach(this, SaveOfferSource.SearchResultList)

        // Apply-status changes are patched into the matching offer in the current list; a failed
        // result gives null from getOrNull and is ignored.
        getUpdatedApplyStatusListingUseCase.subscribe(null, doOnSuccess = {
            it.getOrNull()?.let { listingModel ->
                applyListingUpdate(
                    listingModel.serverId,
                    listingModel.applyStatus,
                    listingModel.applicationDetails
                )
            }
        })

        // Every new params emission starts over from an empty list. The reset clears the RUNNING
        // status and the flag, so the first page starts even if an older request is still pending.
        observeSearchParamsUseCase.subscribe(doOnSuccess = {
            resetSearchState()
            if (!isSearchInProgress()) {
                setNextPageState()
                // Takes the reload type from the params use case so the search tracking for this
                // first page records it.
                performSearch(it, searchParamsUseCase.getReloadType())
            }
        })
    }

    // Whether the current search params start a new search rather than load a further page
    val isFullyLoaded: Boolean
        get() = searchParamsUseCase.isFullyLoaded()

    val isUserLoggedIn: Boolean
        get() = sessionUtil.isUserLoggedIn()

    fun getSearchCriteria(): SearchCriteria = searchParamsUseCase.getSearchCriteria()

    // Reports the search with the ids of the offers in this page only. USER_RECOMMENDATION offers
    // are excluded, and any non-offer items are skipped. For example, a page holding a normal
    // offer A, a recommended offer B and a banner yields [A's server id]. The arguments are
    // positional and must keep the constructor's order.
    private fun buildSearchTrackingModel(
        searchParamsModel: SearchParamsModel,
        searchResultModel: SearchResult
    ): SearchTrackingModel {
        return SearchTrackingModel(
            searchParamsModel.criteria.what.label,
            searchParamsModel.criteria.what.code,
            searchParamsModel.criteria.where,
            searchParamsModel.criteria.radius,
            searchParamsModel.criteria.filters.isNotEmpty(),
            recentSearchAlertFilterMapper.map(searchParamsModel.criteria.alertFilters),
            searchResultModel.results.filterIsInstance<ResultListItem.Offer>()
                .filterNot { offerItem -> offerItem.type == OfferType.USER_RECOMMENDATION }
                .map { it.listing.serverId },
            searchResultModel.allMainOffersSize,
            0L,
            searchParamsModel.searchId,
            getSearchSourceUseCase.getSource(),
            false
        )
    }

    // The list and status are cleared synchronously, but the criteria go through postValue. If
    // performSearch posts new criteria before the main thread runs, LiveData delivers only the
    // later value.
    private fun resetSearchState() {
        allResultsLoaded = false
        mutableScreenState.value = ScreenState(SearchStatus.IDLE, emptyList())
        criteriaState.postValue(null)
    }

    // Drops the loaded results, because a fresh ScreenState has an empty list, and clears the flag
    // so loadNextPage can retry.
    private fun setErrorState() {
        mutableScreenState.value = ScreenState(SearchStatus.GENERAL_ERROR)
        setSearchPageFinished()
    }

    private fun setConnectionErrorState() {
        mutableScreenState.value = ScreenState(SearchStatus.NO_CONNECTION)
        setSearchPageFinished()
    }

    // copy keeps the results already shown and their isFullyLoaded value, so the list stays on
    // screen while the next page loads.
    private fun setNextPageState() {
        val state = mutableScreenState.value
        mutableScreenState.value = state?.copy(searchStatus = SearchStatus.RUNNING)
    }

    // Appends one page to the results already shown. For example, 20 items shown plus a 20-item
    // page gives 40 items with status LIST_LOADED. The labels use the total allMainOffersSize, not
    // the page size. They are posted rather than set, so they arrive after the list update.
    private fun updateSearchResults(criteria: SearchCriteria, result: SearchResult) {
        val criteriaLabels = criteriaLabelUtil.getWhatWithJobsCountLabel(criteria.what, result.allMainOffersSize.toInt())
        val criteriaLocation = criteriaLabelUtil.getWhereLabel(criteria)
        val totalOffers = result.allMainOffersSize.toInt()

        mutableDisplayableCriteria.postValue(
            DisplayableCriteria(
                what = criteriaLabels,
                where = criteriaLocation,
                jobsCount = totalOffers
            )
        )

        val currentResults = mutableScreenState.value?.searchResults?.toMutableList() ?: mutableListOf()
        currentResults.addAll(result.results)
        mutableScreenState.value = ScreenState(
            SearchStatus.LIST_LOADED,
            currentResults,
            result.isFullyLoaded
        )

        // Only the page at offset zero refreshes the recent search shortcut; later pages leave it
        // alone.
        updateRecentSearchShortcut(result.offset == 0)
    }

    // The labels keep their text while the count drops to zero; the previous list is discarded.
    private fun setZeroStateResults() {
        mutableDisplayableCriteria.value = mutableDisplayableCriteria.value?.copy(jobsCount = 0)
        mutableScreenState.value = ScreenState(SearchStatus.ZERO_RESULTS)
        setSearchPageFinished()
    }

    // Any status other than NO_CONNECTION maps to the generic icon, so the value only has meaning
    // while hasGeneralError is true.
    private fun mapErrorIcon(screenState: ScreenState): Int {
        return if (screenState.searchStatus == SearchStatus.NO_CONNECTION) {
            R.drawable.ic_result_list_no_internet_connection_72dp
        } else {
            R.drawable.ic_result_list_error_64dp
        }
    }

    // Follows the same rule as mapErrorIcon: the connection message only for NO_CONNECTION, and
    // the generic retry message for every other status.
    private fun mapErrorMessage(screenState: ScreenState): Int {
        return if (screenState.searchStatus == SearchStatus.NO_CONNECTION) {
            R.string.error_internet_connection_details
        } else {
            R.string.generic_error_retry_something_went_wrong
        }
    }

    // Reads the stored params, whose offset performSearch updated after the previous page, so each
    // call continues from where the last page ended.
    fun loadNextPage() {
        if (!isSearchInProgress()) {
            setNextPageState()
            performSearch(searchParamsUseCase.getSearchParams(), searchParamsUseCase.getReloadType())
        }
    }

    // Posts the criteria first so the labels follow the search being made, then fetches the page
    // with the same params object.
    private fun performSearch(searchParams: SearchParamsModel, reloadType: ReloadType) {
        criteriaState.postValue(searchParams.criteria)

        fetchSearchOffersUseCase.execute(
            searchParams,
            doOnSuccess = {
                handleSearchResult(searchParams, it, reloadType)

                allResultsLoaded = it.isFullyLoaded
                searchParamsUseCase.setOffset(it.offset)

                if (it.results.isEmpty()) {
                    // setZeroStateResults clears the flag that was just set from the result, so
                    // after an empty page the flag is always false.
                    setZeroStateResults()
                } else {
                    updateSearchResults(searchParams.criteria, it)
                }
            },
            doOnFailure = {
                Timber.e(it, "Fetching offers failed")
                setFailureState(it)
            }
        )
    }

    // For example, an SCRequestResponseError wrapping NoConnectionError gives NO_CONNECTION, while
    // the same error wrapping a timeout, or any other exception, gives GENERAL_ERROR.
    private fun setFailureState(error: Throwable) {
        if (error is SCRequestResponseError && error.volleyError is NoConnectionError) {
            setConnectionErrorState()
        } else {
            setErrorState()
        }
    }

    private fun handleSearchResult(
        searchParams: SearchParamsModel,
        result: SearchResult,
        reloadType: ReloadType
    ) {
        // This reads the params use case's isFullyLoaded, not result.isFullyLoaded. When it is
        // true, a full search event is sent; otherwise only the shown offers are reported.
        if (isFullyLoaded) {
            trackSearchEvent(searchParams, result, reloadType)
        } else {
            trackResultsShown(searchParams, result)
        }

        // The smart cast gives access to the daily alert model; an alert with a null id is not
        // tracked.
        if (result.type is SearchResultType.DailyAlert) {
            val alertId = result.type.dailyAlertModel.alertId
            alertId?.let { trackAlertSearch(it) }
        }

        if (result.type == SearchResultType.Empty) {
            // For an Empty result, the offers it still carries are reported as zero-results
            // recommendations.
            trackZeroRecommendations(result.results.filterIsInstance<ResultListItem.Offer>())
        }
    }

    private fun trackSearchEvent(
        searchParams: SearchParamsModel,
        result: SearchResult,
        reloadType: ReloadType
    ) =
        eventTrackingRepository.trackSearchPerformed(
            reloadType,
            buildSearchTrackingModel(searchParams, result)
        )

    // Unlike buildSearchTrackingModel, this reports every offer in the page, USER_RECOMMENDATION
    // ones included, with the page offset converted to a tracking position.
    private fun trackResultsShown(searchParams: SearchParamsModel, result: SearchResult) {
        this.eventTrackingRepository.trackOffersDisplayed(
            searchParams.pageOffset.toTrackingPosition(),
            result.results.filterIsInstance<ResultListItem.Offer>()
                .map { it.listing.serverId }.toTypedArray(),
            ListingSource.SEARCH
        )
    }

    private fun trackAlertSearch(alertId: String) {
        eventTrackingRepository.trackAlertSearch(alertId)
    }

    private fun trackZeroRecommendations(recommendations: List<ResultListItem.Offer>) {
        // The id array passed here holds at most seven entries, capped by toRecommendationIds.
        eventTrackingRepository.trackZeroResultsRecommendations(
            7,
            recommendations.toRecommendationIds(),
            ZeroResultsAvoidanceEvent.Type.ZERO_RESULTS,
            null
        )
    }

    // A single non-numeric server id empties the whole array instead of being skipped. For
    // example, ids "12" and "34" give [12, 34], but "12" and "abc" give an empty array.
    private fun List<ResultListItem.Offer>.toRecommendationIds(): Array<Int> {
        return try {
            take(7).map { it.listing.serverId.toInt() }.toTypedArray()
        } catch (e: NumberFormatException) {
            emptyArray()
        }
    }

    private fun applyListingUpdate(
        listingServerId: String,
        applyStatus: ApplyStatus,
        applicationDetails: ApplicationDetails
    ) {
        updateListing(listingServerId) {
            it.copy(applyStatus = applyStatus, applicationDetails = applicationDetails)
        }
    }

    private fun applyListingSeen(listingServerId: String, isSeen: Boolean) {
        updateListing(listingServerId) { it.copy(isSeen = isSeen) }
    }

    private fun applyListingSaved(listingServerId: String, isSaved: Boolean) {
        updateListing(listingServerId) { it.copy(isSaved = isSaved) }
    }

    // Replaces the offer with the given server id in the current results, if it is there and changes
    private inline fun updateListing(
        listingServerId: String,
        update: (ListingItemModel) -> ListingItemModel
    ) {
        // Without a state there is no list to patch, so the update is dropped.
        val currentState = mutableScreenState.value ?: return
        val results = currentState.searchResults

        // Only the first offer with this server id is updated; non-offer items are never matched.
        val item = results.asSequence()
            .filterIsInstance<ResultListItem.Offer>()
            .firstOrNull { it.listing.serverId == listingServerId } ?: return

        val currentResults = results.toMutableList()
        // indexOf compares by equality, and any earlier equal element would be an offer with the
        // same id, so this finds the position of the matched item.
        val oldPosition = currentResults.indexOf(item)

        val newResultItem = item.copy(listing = update(item.listing))
        // Unchanged items return early, so observers are not notified of a list that has not
        // changed.
        if (currentResults[oldPosition] == newResultItem) return

        currentResults[oldPosition] = newResultItem

        // copy keeps the status and the isFullyLoaded value and swaps in only the patched list.
        mutableScreenState.value = screenState.value?.copy(searchResults = currentResults)
    }

    // Unlike performSearch, this replaces the results instead of appending them, has no
    // in-progress guard and tracks nothing. A failure shows the same error states.
    fun refresh() {
        // Shows the RUNNING state while the reload runs, but keeps the current list until the
        // reply replaces it.
        setNextPageState()
        reloadAttractorUseCase.execute(
            getSearchCriteria(),
            doOnSuccess = {
                allResultsLoaded = it.isFullyLoaded
                searchParamsUseCase.setOffset(it.offset)

                if (it.results.isEmpty()) {
                    setZeroStateResults()
                } else {
                    // The whole list becomes this single reply; earlier pages are not kept.
                    mutableScreenState.value = ScreenState(
                        SearchStatus.LIST_LOADED,
                        it.results,
                        it.isFullyLoaded
                    )
                }
            },
            doOnFailure = {
                Timber.d(it)
                setFailureState(it)
            }
        )
    }

    // The reset sets the status to IDLE and clears the flag, so the loadNextPage that follows
    // always passes its guard and starts a request with the stored params.
    fun reSearch() {
        resetSearchState()
        loadNextPage()
    }

    // Besides a running request, a fully loaded list also blocks loading. After the last page,
    // loadNextPage does nothing until a reset, an error or a zero state clears the flag.
    private fun isSearchInProgress(): Boolean {
        return screenState.value?.searchStatus == SearchStatus.RUNNING || allResultsLoaded
    }

    fun setSearchSource(source: String) {
        setSearchSourceUseCase.setSource(source)
    }

    fun onListingItemClicked(listingServerId: String, position: Int) {
        eventTrackingRepository.trackListingClicked(
            listingServerId,
            position.toTrackingPosition()
        )
    }

    fun trackStaticBannerClicked() {
        eventTrackingRepository.trackAttractorClicked("static_banner")
    }

    fun trackRecommendationClicked() {
        eventTrackingRepository.trackAttractorClicked("recommendation")
    }

    fun trackSearch() {
        eventTrackingRepository.trackSearchClicked()
    }

    fun trackOpenSearchFilters() {
        eventTrackingRepository.trackFiltersOpened()
    }

    fun trackListingViewed() {
        resultListEventTrackingRepository.trackRecentSearchClick()
    }

    fun trackListingsShown() {
        resultListEventTrackingRepository.trackListingsShown()
    }

    fun trackShowSalaryClick() {
        resultListEventTrackingRepository.trackShowSalaryClick()
    }

    fun trackSearchPageEntryPoint(entryPoint: SCSearchResultsScreenEntryPoint) {
        pageViewTrackingRepository.trackSearchResultsPageView(entryPoint.getEntryPointName())
    }

    // Only the two attractor offer types are tracked; every other offer type is ignored.
    fun trackAttractor(offer: ResultListItem.Offer) {
        when (offer.type) {
            OfferType.ATTRACTOR_BAIT -> eventTrackingRepository.trackAttractorClicked("recommendation")
            OfferType.ATTRACTOR_BAIT_FAKE -> eventTrackingRepository.trackAttractorClicked("fake_recommendation")
            else -> Unit
        }
    }

    fun onOfferClicked(item: ListingItemModel, position: Int) {
        // The haptic pulse fires only when the offer is not saved yet, that is, when the action is
        // about to save it.
        if (!item.isSaved) {
            hapticFeedback.vibrate()
        }
        // Clicks from the list carry no save tracking info.
        onListingAction(item, position, null)
    }

    override fun onListingAction(
        listingItemModel: ListingItemModel,
        position: Int,
        trackingInfo: SaveOfferTrackingInfo?
    ) {
        // All listing actions, including this one from onOfferClicked, are handled by the injected
        // delegate, which reports back through the listener callbacks.
        savingOfferOnListFunctionalityDelegate.onListingAction(listingItemModel, position, trackingInfo)
    }

    // Writes the delegate's saved flag for this offer back into the current list.
    override fun onOfferBookmarked(listingModel: ListingModel) =
        applyListingSaved(listingModel.serverId, listingModel.isSaved)

    // The list is updated first. Then the saved event is emitted, and only after it completes is
    // the rating prompt check run, whose true answer shows the prompt at most once.
    override fun onOfferSaved(listingItemModel: ListingItemModel, position: Int, listSize: Int) {
        applyListingSaved(listingItemModel.serverId, listingItemModel.isSaved)
        emitEventSavedUseCase.complete(
            doOnSuccess = {
                shouldShowPromptUseCase.execute(
                    doOnSuccess = {
                        if (it) {
                            showRatingPromptIfItIsNeeded()
                        }
                    }
                )
            }
        )
    }

    fun onOfferTouched(item: ListingModel) {
        // The offer is written to the database as seen first, and the list is only marked when
        // that call completes. Offers not in the current results are left unchanged in the list.
        updateOrSaveOfferAsSeenUseCase.updateOrCreate(item.copy(isSeen = true)) {
            applyListingSeen(item.serverId, true)
        }
    }

    fun isQuickFiltersEnabled(): Boolean = resultListQuickFiltersExperiment.isEnabled()

    // Roll values are written with setValue; stopObservingDeviceOrientation, also called from
    // onCleared, disposes this subscription.
    fun observeDeviceOrientation() {
        getOrientationUseCase.subscribe(
            GetDeviceAxisOrientationUseCase.Params(DeviceAxis.ROLL),
            doOnSuccess = {
                orientationRoll.value = it
            }
        )
    }

    fun stopObservingDeviceOrientation() {
        getOrientationUseCase.dispose()
    }

    fun loadRecentSearchCriteria() {
        // Only stores the fetched criteria in the params use case; no search is started by this
        // method itself.
        getRecentSearchCriteriaUseCase.execute(
            doOnSuccess = {
                searchParamsUseCase.setSearchCriteria(it)
            }
        )
    }

    fun checkAlertLimit() {
        // When the alert limit is reached, the view gets AlertLimitReached. Otherwise the recent
        // search is loaded, and a failed check shows a generic error.
        checkIfAlertLimitReachedUseCase.execute(
            null,
            doOnSuccess = { isLimitReached ->
                if (isLimitReached) {
                    events.postValue(ViewEvent.AlertLimitReached)
                } else {
                    loadRecentSearch()
                }
            },
            doOnFailure = {
                events.postValue(ViewEvent.ShowError)
            }
        )
    }

    private fun loadRecentSearch() {
        getRecentSearchUseCase.execute(
            null,
            doOnSuccess = {
                if (it.isPresent()) {
                    scrollToCriteria(it.get().id)
                } else {
                    events.postValue(ViewEvent.ShowError)
                }
            },
            doOnFailure = {
                events.postValue(ViewEvent.ShowError)
            }
        )
    }

    private fun scrollToCriteria(criteriaId: Int) {
        eventsSubject.postValue(ViewEvent.ScrollToCriteria(criteriaId))
    }

    private fun showRatingPromptIfItIsNeeded() {
        if (!ratingPromptShown) {
            // The flag is set before emitting, so further saves on this instance never emit the
            // prompt again.
            ratingPromptShown = true
            eventsSubject.value = ViewEvent.ShowRatingPrompt
        }
    }

    private fun setSearchPageFinished() {
        // Clearing the flag leaves isSearchInProgress depending on the status alone, which lets
        // loadNextPage retry after an error or a zero state.
        allResultsLoaded = false
    }

    private fun updateRecentSearchShortcut(isFirstPage: Boolean) {
        // For example, a first page at offset 0 launches the update, while a page at offset 20
        // does not.
        if (isFirstPage) {
            updateRecentSearchShortcutUseCase.launch()
        }
    }

    private fun updateCriteriaLabels(searchCriteria: SearchCriteria?) {
        // Null criteria, as posted by resetSearchState, restore the empty defaults. Otherwise the
        // labels are rebuilt with the job count already held, which is still null before the first
        // page.
        mutableDisplayableCriteria.value = if (searchCriteria == null) {
            DisplayableCriteria()
        } else {
            displayableCriteria.value?.let { displayable ->
                displayable.copy(
                    what = criteriaLabelUtil.getWhatWithJobsCountLabel(searchCriteria.what, displayable.jobsCount),
                    where = criteriaLabelUtil.getWhereLabel(searchCriteria)
                )
            }
        }
    }

    private fun updateCriteriaWhatWhere(searchCriteria: SearchCriteria?) {
        // Same rule as updateCriteriaLabels, except that the what label here never includes a job
        // count.
        mutableCriteriaLabels.value = if (searchCriteria == null) {
            DisplayableCriteria()
        } else {
            criteriaLabels.value?.copy(
                what = criteriaLabelUtil.getWhatLabel(searchCriteria),
                where = criteriaLabelUtil.getWhereLabel(searchCriteria)
            )
        }
    }

    private fun computeSearchBarVisibility(state: ScreenState): Int {
        // Shown only when the experiment is enabled and a list or zero state is showing, so
        // RUNNING hides it, including while a next page loads.
        val isVisible = searchBarExperiment.isEnabled() &&
            (state.searchStatus == SearchStatus.LIST_LOADED || state.searchStatus == SearchStatus.ZERO_RESULTS)
        return isVisible.toVisibleGone()
    }

    private fun computeQuickFiltersVisibility(state: ScreenState): Int {
        // Uses the same status rule as the search bar, but gated by the quick filters experiment.
        val isVisible = isQuickFiltersEnabled() &&
            (state.searchStatus == SearchStatus.LIST_LOADED || state.searchStatus == SearchStatus.ZERO_RESULTS)
        return isVisible.toVisibleGone()
    }

    // Each use case subscribed or executed here must be disposed, and any new use case added to
    // this class needs a line here too.
    override fun onCleared() {
        super.onCleared()
        fetchSearchOffersUseCase.dispose()
        reloadAttractorUseCase.dispose()
        getRecentSearchUseCase.dispose()
        checkIfAlertLimitReachedUseCase.dispose()
        emitEventSavedUseCase.dispose()
        shouldShowPromptUseCase.dispose()
        updateRecentSearchShortcutUseCase.dispose()
        updateOrSaveOfferAsSeenUseCase.dispose()
        getUpdatedApplyStatusListingUseCase.dispose()
        getRecentSearchCriteriaUseCase.dispose()
        observeSearchParamsUseCase.dispose()
        stopObservingDeviceOrientation()
    }
}

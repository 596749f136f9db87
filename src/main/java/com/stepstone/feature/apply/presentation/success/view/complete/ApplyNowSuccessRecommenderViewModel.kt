/*
 * Backs the confirmation screen shown after applying, which lists recommended listings.
 * `initialize` must run first. It stores the source listing id, the requested count and the server
 * recommendations, registers the save-offer delegate with their ids, subscribes to apply-status
 * updates and publishes an `Enabled` view state. `loadRecommendations` enriches the stored list
 * with persisted info and delivers it through `getRecommendations`; it reruns on every
 * apply-status emission and every listing-model change. `updateConfirmationState` turns the
 * current `Enabled` state into a one-off `SearchCriteria` event, and the tracking methods report
 * impressions and clicks by index into `serverRecommendations`.
 */
package com.stepstone.feature.apply.presentation.success.view.complete

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.stepstone.base.core.common.extension.toTrackingPosition
import com.stepstone.base.domain.interactor.SCGetPersistedInfoForOffersUseCase
import com.stepstone.base.domain.interactor.SCGetUpdatedApplyStatusUseCase
import com.stepstone.base.presentation.PendingApplicationListFunctionality
import com.stepstone.base.presentation.SCSavingOfferOnListFunctionalityDelegateImpl
import com.stepstone.base.presentation.SavingOfferOnListFunctionality
import com.stepstone.base.core.common.livedata.SingleLiveEvent
import com.stepstone.base.util.analytics.command.event.SimilarListingsEvent
import com.stepstone.base.util.rx.RxObserver
import logging.Logger
import model.Listing
import model.ListingModel
import pd.ApplyStatus
import pd.SearchCriteria
import sd.SaveOfferSource as OfferListSource
import search.AutoSuggestModel as SearchTerm
import app.data.repository.AppConfigProvider
import app.data.repository.ListingAnalyticsTracker
import status.StatusUpdate
import toothpick.InjectConstructor
import tracking.SearchParams

@InjectConstructor
class ApplyNowSuccessRecommenderViewModel(
    private val getPersistedInfoForOffersUseCase: SCGetPersistedInfoForOffersUseCase,
    private val getUpdatedApplyStatusUseCase: SCGetUpdatedApplyStatusUseCase,
    private val eventTrackingRepository: ListingAnalyticsTracker,
    private val savedJobFromListFunctionalityDelegate: SCSavingOfferOnListFunctionalityDelegateImpl,
    private val pendingApplicationListFunctionalityDelegate: PendingApplicationListFunctionality,
    private val configRepository: AppConfigProvider
): ViewModel(),
    PendingApplicationListFunctionality by pendingApplicationListFunctionalityDelegate,
    SavingOfferOnListFunctionality,
    SavingOfferOnListFunctionality.Listener {

    /**
     * `Idle` carries no data, so `updateConfirmationState` does nothing while it is set; `Enabled`
     * holds the title and the already filtered location.
     */
    interface ViewState {
        object Idle : ViewState
        data class Enabled(val listingTitle: String, val listingLocation: String) : ViewState
    }

    private val recommendationsData: MutableLiveData<List<Listing>> = MutableLiveData()
    private val recommendationsLazy by lazy { recommendationsData }
    private val stateEventSource = SingleLiveEvent<SearchCriteria>()
    private val stateEvents: LiveData<SearchCriteria> = stateEventSource
    /**
     * Assigned only in `initialize`. Calling `trackRecommendationsShown`, `trackOfferClick`,
     * `loadRecommendations` or `getOffer` before that throws
     * `UninitializedPropertyAccessException`.
     */
    internal lateinit var serverRecommendations: List<Listing>
    private lateinit var sourceListingId: String
    private var numberOfResultsRequested: Int = 0

    override fun onSaveOfferClicked(job: Listing, position: Int, searchParams: SearchParams) {
        // The tracking info is rebuilt from the position, so the passed `searchParams` does not
        // reach the delegate.
        savedJobFromListFunctionalityDelegate.onSaveOfferClicked(job, position, createTrackingInfo(position))
    }

    private val viewStateSource = MutableLiveData<ViewState>()
    val viewState: LiveData<ViewState> = viewStateSource

    fun updateConfirmationState() {
        val state = viewStateSource.value
        if (state is ViewState.Enabled) {
            // Builds a search from the shown title and location plus the configured default
            // radius, e.g. title "Nurse" and location "Berlin" give a search for "Nurse" in
            // "Berlin".
            val stateEvent = SearchCriteria(
                SearchTerm(state.listingTitle),
                state.listingLocation,
                configRepository.getDefaultSearchRadius()
            )
            stateEventSource.setValue(stateEvent)
        }
    }

    fun trackRecommendationsShown() {
        // Reports the ids of the list passed to `initialize`, not the enriched list later posted
        // to observers.
        eventTrackingRepository.trackSimilarListings(sourceListingId,
            numberOfResultsRequested,
            serverRecommendations.map { it.serverId.toInt() }.toTypedArray(),
            SimilarListingsEvent.RecommenderType.APPLY_CONFIRMATION_SCREEN)
    }

    fun initialize(listingTitle: String?,
                   listingLocation: String?,
                   sourceListingId: String,
                   numberOfResultsRequested: Int,
                   recommendations: ArrayList<Listing>) {
        // `setValue` below requires the main thread, so `initialize` must be called from it.
        this.sourceListingId = sourceListingId
        this.numberOfResultsRequested = numberOfResultsRequested
        serverRecommendations = recommendations

        // Gives the save delegate this view model as listener, so its listing-model changes come
        // back through `onListingModelChanged`.
        savedJobFromListFunctionalityDelegate.setUp(this, OfferListSource.ApplyConfirmation, serverRecommendations.map { it.serverId } )
        // Each emission reloads the recommendations, so saved or applied flags stay current
        // without the screen asking.
        getUpdatedApplyStatusUseCase.subscribe(ApplyStatusObserver())
        viewStateSource.setValue(
            ViewState.Enabled(
                listingTitle ?: "",
                filterLocations(listingLocation ?: "")
            )
        )
    }

    fun trackOfferClick(position: Int) {
        // `position` must be a valid index into the list from `initialize`; otherwise this throws
        // `IndexOutOfBoundsException`.
        val offer = serverRecommendations[position]
        eventTrackingRepository.trackPageChange(offer.serverId, position.toTrackingPosition().toString())
    }

    fun createTrackingInfo(position: Int) = SearchParams("apply-confirmation-page_recommender", "Confirmation", position.toTrackingPosition())

    // Only a single location is shown; a comma-separated list yields an empty string.
    private fun filterLocations(commaSeparatedLocations: String) =
        if (containsLocationSeparator(commaSeparatedLocations)) {
            commaSeparatedLocations
        } else {
            ""
        }

    /**
     * True only when the text has no comma followed by a space: "Berlin" gives true and keeps the
     * text, while "Berlin, Hamburg" gives false.
     */
    private fun containsLocationSeparator(location: String) = !location.contains(", ")

    fun loadRecommendations() {
        // Always enriches the original server list, so repeated reloads do not build on earlier
        // results.
        getPersistedInfoForOffersUseCase.execute(PersistedInfoSubscriber(), serverRecommendations)
    }

    override fun onPendingApplicationsUpdated() {
        pendingApplicationListFunctionalityDelegate.onPendingApplicationsUpdated()
    }

    override fun onListingModelChanged(listingModel: ListingModel) {
        loadRecommendations()
    }

    override fun onListingItemBound(listingItemModel: Listing,
                                    position: Int,
                                    fromIndex: Int) {
        // noop
    }

    fun getStateEvents(): LiveData<SearchCriteria> = stateEvents

    fun getRecommendations(): LiveData<List<Listing>> = recommendationsLazy

    fun getOffer(position: Int): Listing = serverRecommendations[position]

    fun resetViewState() {
        viewStateSource.setValue(
            ViewState.Idle)
    }

    inner class ApplyStatusObserver : RxObserver<StatusUpdate<ApplyStatus>>() {
        override fun onNext(applyStatusModel: StatusUpdate<ApplyStatus>) {
            // The log line depends on `isChanged`, but the reload below runs for every emission.
            if (applyStatusModel.isChanged) {
                Logger.d("Apply status changed. Event: ${applyStatusModel.event}. Refreshing recommendations.")
            }
            loadRecommendations()
        }
    }

    private inner class PersistedInfoSubscriber : RxObserver<List<Listing>>() {

        override fun onError(e: Throwable) {
            Logger.e(e, "Could not fetch persisted info!")
            // An empty list lets observers clear the view instead of keeping stale items.
            recommendationsData.postValue(emptyList())
        }

        override fun onSuccess(offers: List<Listing>) {
            // `postValue` is used because the result may arrive off the main thread; it hands the
            // value to the main thread for observers.
            recommendationsData.postValue(offers)
        }
    }
}

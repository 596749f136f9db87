/*
 * Activity-scoped state and actions for the apply-complete screen, constructor-injected through
 * Toothpick. The screen assigns the listing, and the two tracking methods branch on the listing's
 * apply type to call the event or page-view repositories. Other apply types record nothing. It
 * also copies stored recommendations and triggers a user-info refresh.
 */
package com.stepstone.feature.apply.presentation.success.view.complete

import androidx.lifecycle.ViewModel
import applytracking.ApplyEventTrackingRepository
import applytracking.ApplyPageViewTrackingRepository
import com.stepstone.base.core.common.extension.orThrow
import com.stepstone.base.domain.interactor.SCRefreshUserInfoUseCase
import model.ApplyType as ListingType
import model.Listing
import model.ListingModel
import recommendationstore.RecommendationsLocalRepository
import toothpick.InjectConstructor
import tracking.SearchParams

@InjectConstructor
class ApplyCompleteSharedViewModel(
    private val applyPageViewTrackingRepository: ApplyPageViewTrackingRepository,
    private val applyEventTrackingRepository: ApplyEventTrackingRepository,
    private val recommendationsLocalRepository: RecommendationsLocalRepository,
    private val refreshUserInfoUseCase: SCRefreshUserInfoUseCase
) : ViewModel() {

    /**
     * Nullable backing field; it stays null until the activity assigns listing.
     */
    private var listingModel: ListingModel? = null

    /**
     * Reads pass the backing field through orThrow, so the activity must assign listing before any
     * read.
     */
    var listing: ListingModel
        get() = listingModel.orThrow()
        set(value) {
            listingModel = value
        }

    fun trackApplyEvents(listingModel: ListingModel) {
        // These four apply types record both success and details; for example NATIVE triggers both
        // calls, and any other type records neither.
        when (listingModel.applyType) {
            ListingType.INTERNAL,
            ListingType.ATSI_PARTIAL,
            ListingType.NATIVE,
            ListingType.ATSI -> {
                applyEventTrackingRepository.trackApplySuccess(listingModel)
                applyEventTrackingRepository.trackApplyDetails(listingModel)
            }

            else -> Unit
        }
    }

    fun trackPageView(
        listingModel: ListingModel,
        numberOfDocuments: String,
        jobApplicationId: String?,
        trackingInfo: SearchParams?
    ) {
        // INTERNAL records an internal page view without the document count or application id;
        // ATSI_PARTIAL, ATSI and NATIVE pass both to the external page view.
        when (listingModel.applyType) {
            ListingType.INTERNAL -> applyPageViewTrackingRepository.trackInternalPageView(
                listingModel,
                trackingInfo
            )
            ListingType.ATSI_PARTIAL,
            ListingType.ATSI,
            ListingType.NATIVE -> applyPageViewTrackingRepository.trackExternalPageView(
                listingModel,
                numberOfDocuments,
                jobApplicationId,
                trackingInfo
            )
            else -> Unit
        }
    }

    /**
     * Wraps the repository result in a new ArrayList, which the activity passes on for the
     * fragment's arguments.
     */
    fun getRecommendations(): ArrayList<Listing> =
        ArrayList(recommendationsLocalRepository.getRecommendations())

    fun syncProfile() {
        // The tag labels this refresh call; no result is observed here.
        refreshUserInfoUseCase.execute(tag = "Apply - profile sync")
    }

}

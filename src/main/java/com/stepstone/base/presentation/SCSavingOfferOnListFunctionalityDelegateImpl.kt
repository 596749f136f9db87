/*
 * Two listener paths share one repository. onSaveOfferClicked flips the stored model and reports
 * to the list listener set by setUp. onListingAction flips an item model, maps it and reports to
 * the listener set by attach. Both paths write the toggled model with updateOrCreate before any
 * listener runs, and a listener that was never set is skipped.
 */
package com.stepstone.base.presentation

import com.stepstone.base.data.repository.SCUserListingsRepository
import com.stepstone.base.domain.model.mapper.SCListingModelMapper

import model.Listing
import model.ListingModel
import pd.ListingItemModel
import q9.SaveOfferTrackingInfo
import sd.SaveOfferSource
import toothpick.InjectConstructor
import tracking.SearchParams

/**
 * Toggles the saved state of the listing in the user's listings and tells the attached listener.
 */
@InjectConstructor
class SCSavingOfferOnListFunctionalityDelegateImpl(
    private val userListingsRepository: SCUserListingsRepository,
    private val listingModelMapper: SCListingModelMapper
) : SavingOfferOnListFunctionalityDelegate, SavingOfferOnListFunctionality {

    private var listener: SavingOfferOnListFunctionalityDelegate.Listener? = null
    private var listListener: SavingOfferOnListFunctionality.Listener? = null
    /**
     * Written by both attach and setUp, so whichever ran last sets it.
     */
    private var source: SaveOfferSource? = null

    fun attach(listener: SavingOfferOnListFunctionalityDelegate.Listener, source: SaveOfferSource) {
        this.listener = listener
        this.source = source
    }

    /**
     * For a list of plain listings (listingIds): their listener hears the user's new state of each one
     * saved or unsaved.
     */
    fun setUp(listener: SavingOfferOnListFunctionality.Listener, source: SaveOfferSource, listingIds: List<String>) {
        this.listListener = listener
        this.source = source
    }

    override fun onSaveOfferClicked(job: Listing, position: Int, searchParams: SearchParams) {
        // When the repository has a stored model for this serverId, that model supplies the
        // current saved state; otherwise the state starts from ListingModel(job).
        val current = userListingsRepository.find(job.serverId) ?: ListingModel(job)
        // The listing data is refreshed from job, and only the flag is inverted.
        val toggled = current.copy(listing = job, isSaved = !current.isSaved)
        userListingsRepository.updateOrCreate(toggled)
        listListener?.onListingModelChanged(toggled)
    }

    override fun onListingAction(listingItemModel: ListingItemModel, position: Int, trackingInfo: SaveOfferTrackingInfo?) {
        val toggled = listingItemModel.copy(isSaved = !listingItemModel.isSaved)
        val listingModel = listingModelMapper.map(toggled)
        userListingsRepository.updateOrCreate(listingModel)
        // The saved count is read only after updateOrCreate above, so it is taken from the
        // repository state that already holds this change.
        if (toggled.isSaved) {
            listener?.onOfferSaved(toggled, position, userListingsRepository.getSavedListings().size)
        } else {
            listener?.onOfferBookmarked(listingModel)
        }
    }
}

package com.stepstone.base.presentation

import com.stepstone.base.data.repository.SCUserListingsRepository
import com.stepstone.base.domain.model.mapper.SCListingModelMapper

import pd.ListingItemModel
import q9.SaveOfferTrackingInfo
import sd.SaveOfferSource
import toothpick.InjectConstructor

/**
 * Toggles the saved state of the listing in the user's listings and tells the attached listener.
 */
@InjectConstructor
class SCSavingOfferOnListFunctionalityDelegateImpl(
    private val userListingsRepository: SCUserListingsRepository,
    private val listingModelMapper: SCListingModelMapper
) : SavingOfferOnListFunctionalityDelegate {

    private var listener: SavingOfferOnListFunctionalityDelegate.Listener? = null
    private var source: SaveOfferSource? = null

    fun attach(listener: SavingOfferOnListFunctionalityDelegate.Listener, source: SaveOfferSource) {
        this.listener = listener
        this.source = source
    }

    override fun onListingAction(listingItemModel: ListingItemModel, position: Int, trackingInfo: SaveOfferTrackingInfo?) {
        val toggled = listingItemModel.copy(isSaved = !listingItemModel.isSaved)
        val listingModel = listingModelMapper.map(toggled)
        userListingsRepository.updateOrCreate(listingModel)
        if (toggled.isSaved) {
            listener?.onOfferSaved(toggled, position, userListingsRepository.getSavedListings().size)
        } else {
            listener?.onOfferBookmarked(listingModel)
        }
    }
}

package com.stepstone.base.presentation

import model.ListingModel
import pd.ListingItemModel
import q9.SaveOfferTrackingInfo

/**
 * Saves or unsaves a listing of a list.
 */
interface SavingOfferOnListFunctionalityDelegate {

    fun onListingAction(listingItemModel: ListingItemModel, position: Int, trackingInfo: SaveOfferTrackingInfo?)

    interface Listener {

        /** A listing was unsaved. */
        fun onOfferBookmarked(listingModel: ListingModel)

        /** A listing was saved; listSize is the number of saved listings now. */
        fun onOfferSaved(listingItemModel: ListingItemModel, position: Int, listSize: Int)
    }
}

package com.stepstone.base.presentation

import model.Listing
import model.ListingModel

import tracking.SearchParams

/**
 * A list of listings the user can save from.
 */
interface SavingOfferOnListFunctionality {

    fun onSaveOfferClicked(job: Listing, position: Int, searchParams: SearchParams)

    interface Listener {

        /** The user's state of a listing of the list changed. */
        fun onListingModelChanged(listingModel: ListingModel)

        fun onListingItemBound(listingItemModel: Listing, position: Int, fromIndex: Int)
    }
}

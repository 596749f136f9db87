package com.stepstone.base.domain.model.mapper

import model.ListingModel
import pd.ListingItemModel
import toothpick.InjectConstructor

/**
 * A result-list row as the listing model the other screens take.
 */
@InjectConstructor
class SCListingModelMapper {

    fun map(listing: ListingItemModel) = ListingModel(
        listing = listing.listing,
        isSaved = listing.isSaved,
        isSeen = listing.isSeen,
        applyStatus = listing.applyStatus,
        applicationDetails = listing.applicationDetails
    )
}

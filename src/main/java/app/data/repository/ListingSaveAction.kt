package app.data.repository

import domain.ListingModel
import zm.b_2

interface ListingSaveAction {
    /**
     * Not declared as a fun interface, so a Kotlin lambda cannot be SAM-converted to it.
     */
    fun saveListingAction(listingModel: ListingModel): b_2
}

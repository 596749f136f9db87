/*
 * A single Completable action that saves the given listing.
 */
package app.data.repository

import model.ListingModel
import io.reactivex.Completable

interface ListingSaveAction {
    fun saveListingAction(listingModel: ListingModel): Completable
}

/*
 * Lists saved listings once as a Single and clears them through a Completable.
 */
package app.data.repository

import com.stepstone.base.db.model.SavedListing
import io.reactivex.Completable
import io.reactivex.Single

interface SavedListingsRepository {
    fun clearSavedListings(): Completable
    fun observeSavedListings(): Single<List<SavedListing>>
}

/*
 * Exposes saved listings as Observable streams of ids and listings, a Single count, and
 * Completable calls that load or reload them.
 */
package app.data.repository

import model.Listing
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface CandidateRepository {
    fun observeSavedListingIds(): Observable<List<String>>
    /**
     * Synchronous counterpart of observeSavedListingIds, returning the list directly.
     */
    fun getSavedListingIds(): List<String>
    fun countSavedListings(): Single<Long>
    fun loadFavourites(): Completable
    fun observeSavedListings(): Observable<List<Listing>>
    fun reloadSavedListings(): Completable
}

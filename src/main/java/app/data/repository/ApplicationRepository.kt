/*
 * Gives the user's applications as synchronous id lists, Observable streams, one-shot Single
 * results and Completable actions. Those actions take no arguments, so they work on state kept by
 * the implementation.
 */
package app.data.repository

import model.Listing
import model.ListingModel
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface ApplicationRepository {
    fun getPendingApplicationIds(): List<String>
    fun getAppliedListingIds(): List<String>
    fun observeApplications(): Observable<List<Listing>>
    fun submitApplication(): Completable
    fun clearApplications(): Completable
    fun cancelApplication(): Completable
    fun observeApplicationIds(): Observable<List<String>>
    fun observeApplicationCount(): Single<Long>
    fun observeApplicationListings(): Single<List<ListingModel>>
}

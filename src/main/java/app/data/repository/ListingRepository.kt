/*
 * Stores and fetches listings by server id and country code. Most calls return Single or
 * Completable. observeListing wraps the result in Optional, so a missing listing can come back
 * empty, and isListingSaved is synchronous and declared to throw SQLException.
 */
package app.data.repository

import domain.ListingModel
import java.sql.SQLException
import java.util.Optional
import io.reactivex.Completable
import io.reactivex.Single

interface ListingRepository {
    fun saveListing(listing: ListingModel): Completable

    fun observeListingStatus(listing: ListingModel): Single<Boolean>

    fun markListingViewed(listingServerId: String): Completable

    fun fetchListings(listingServerIds: List<String>, countryCode: String): Single<List<ListingModel>>

    fun observeListing(listingServerId: String, countryCode: String): Single<Optional<ListingModel>>

    fun fetchListingById(listingId: String): Single<ListingModel>

    fun deleteListing(listingId: String): Completable

    @Throws(SQLException::class)
    fun isListingSaved(listingModel: ListingModel): Boolean
}

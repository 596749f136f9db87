package app.data.repository

import domain.ListingModel
import java.sql.SQLException
import y8.a_2
import zm.b_2
import zm.v_2

interface ListingRepository {
    fun saveListing(listing: ListingModel): b_2

    fun observeListingStatus(listing: ListingModel): v_2<Boolean>

    fun markListingViewed(listingServerId: String): b_2

    /**
     * Needs a country code with the ids, as observeListing does; fetchListingById takes none.
     */
    fun fetchListings(listingServerIds: List<String>, countryCode: String): v_2<List<ListingModel>>

    fun observeListing(listingServerId: String, countryCode: String): v_2<a_2<ListingModel>>

    fun fetchListingById(listingId: String): v_2<ListingModel>

    fun deleteListing(listingId: String): b_2

    /**
     * Unlike the other methods, this answers directly as a Boolean and may throw SQLException,
     * which Java callers must handle.
     */
    @Throws(SQLException::class)
    fun isListingSaved(listingModel: ListingModel): Boolean
}

/*
 * Runs a search, counts results for given criteria, and loads details for one listing by server
 * id; each call emits one Single result.
 */
package app.data.repository

import com.stepstone.base.api.ListingDetailsResponse
import domain.CurrentSearchData
import domain.SearchCriteria
import domain.SearchResponse
import io.reactivex.Single

interface SearchResultRepository {
    fun searchResults(searchParams: CurrentSearchData): Single<SearchResponse>

    fun countResults(criteriaModel: SearchCriteria): Single<Int>

    fun observeListingDetails(listingServerId: String): Single<ListingDetailsResponse>
}

package app.data.repository

import com.stepstone.base.api.ListingDetailsResponse
import domain.CurrentSearchData
import domain.SearchCriteria
import domain.SearchResponse
import zm.v_2

interface SearchResultRepository {
    fun searchResults(searchParams: CurrentSearchData): v_2<SearchResponse>

    /**
     * Takes SearchCriteria, while searchResults takes CurrentSearchData; the two inputs are
     * different types.
     */
    fun countResults(criteriaModel: SearchCriteria): v_2<Int>

    fun observeListingDetails(listingServerId: String): v_2<ListingDetailsResponse>
}

package model

import com.stepstone.base.db.model.SCFilterSection

import pd.ListingItemModel

/**
 * The listings of a search loaded so far, the filter sections of its matches, the total number of
 * matches and the last page loaded. serverTime is when the backend answered, receivedTime when the app got it.
 */
data class SearchResultsData(
    val items: List<ListingItemModel>,
    val filters: List<SCFilterSection>,
    val totalCount: Long,
    val page: Int,
    val isLastPage: Boolean,
    val serverTime: Long,
    val receivedTime: Long
) {

    /**
     * Appends the next page to this one.
     */
    fun merge(other: SearchResultsData) = other.copy(items = items + other.items)
}

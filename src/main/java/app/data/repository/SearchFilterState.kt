/*
 * Declares filter state as synchronous getters and setters over Listing lists.
 * observeFilterChanges is the one Observable, and notifyFiltersChanged takes no arguments.
 */
package app.data.repository

import model.Listing
import io.reactivex.Observable

interface SearchFilterState {
    fun setFilterEnabled(enabled: Boolean)
    fun setSortAscending(ascending: Boolean)
    fun observeFilterChanges(): Observable<Boolean>
    fun setFilterOptions(options: List<Listing>)
    fun isFilterApplied(): Boolean
    fun isExpanded(): Boolean
    fun hasPendingChanges(): Boolean
    fun hasFilters(): Boolean
    fun isLoading(): Boolean
    fun getAppliedFilters(): List<Listing>
    fun getSelectedFilters(): List<Listing>
    fun setSelectedFilters(filters: List<Listing>)
    fun clearSelection()
    fun setAvailableFilters(filters: List<Listing>)
    fun addFilter(listing: Listing)
    fun notifyFiltersChanged()
    fun collapseFilters()
    /**
     * Nullable, so a lookup may find no filter for the given id.
     */
    fun findFilterByListingId(listingId: String): Listing?
    fun resetFilters()
    fun setPageIndex(index: Int)
    fun getResultCount(): Int
}

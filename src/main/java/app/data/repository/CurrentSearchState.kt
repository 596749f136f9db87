package app.data.repository

import com.stepstone.base.db.model.FilterModel as SearchHistoryItem
import io.reactivex.Observable
import model.ReloadType as SearchSort
import model.SearchParams as CurrentSearchData
import pd.SearchCriteria
import search.AutoSuggestModel as SearchFilter
import sorting.SortingOption as SearchSourceOption

interface CurrentSearchState {
    fun isSearchActive(): Boolean
    /**
     * Query and page are set together here; setResultPage changes the page alone.
     */
    fun setSearchQuery(query: String, page: Int)
    fun setQuery(text: String)
    /**
     * Criteria and sort are set together in one call.
     */
    fun setSearchCriteria(criteria: SearchCriteria, sort: SearchSort)
    fun setRecentSearches(searches: MutableList<SearchHistoryItem>)
    fun addRecentSearches(searches: MutableList<SearchHistoryItem>)
    fun setSearchFilter(filter: SearchFilter)
    fun setSearchSource(source: SearchSourceOption)
    fun setResultPage(page: Int)
    /**
     * getSearchSort, getCurrentSearchData and getSearchCriteria may all return null, so callers
     * must handle it.
     */
    fun getSearchSort(): SearchSort?
    fun getCurrentSearchData(): CurrentSearchData?
    fun getSearchCriteria(): SearchCriteria?
    fun observeSearchState(): Observable<CurrentSearchData>
}

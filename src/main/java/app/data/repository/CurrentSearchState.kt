package app.data.repository

import com.stepstone.base.db.model.SearchHistoryItem
import domain.CurrentSearchData
import domain.SearchCriteria
import domain.SearchFilter
import domain.SearchSort
import searchsource.SearchSourceOption
import zm.o_2

interface CurrentSearchState {
    fun isSearchActive(): Boolean
    /**
     * Query and page are set together here; setResultPage changes the page alone.
     */
    fun setSearchQuery(query: String, page: Int)
    fun setSearchText(text: String)
    /**
     * Criteria and sort are set together in one call.
     */
    fun setSearchCriteria(criteria: SearchCriteria, sort: SearchSort)
    fun setRecentSearches(searches: List<SearchHistoryItem>)
    fun addRecentSearches(searches: List<SearchHistoryItem>)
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
    fun observeSearchState(): o_2<CurrentSearchData>
}

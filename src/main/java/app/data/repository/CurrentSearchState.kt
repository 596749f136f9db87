package app.data.repository

import com.stepstone.base.db.model.FilterModel
import io.reactivex.Observable
import model.ReloadType
import model.SearchParams
import pd.SearchCriteria
import search.AutoSuggestModel
import sorting.SortingOption

interface CurrentSearchState {
    fun isSearchActive(): Boolean
    /**
     * Where and page are set together here; setResultPage changes the page alone.
     */
    fun setSearchQuery(where: String, page: Int)
    fun setQuery(where: String)
    /**
     * Criteria and reload type are set together in one call.
     */
    fun setSearchCriteria(criteria: SearchCriteria, reloadType: ReloadType)
    fun setRecentSearches(filters: MutableList<FilterModel>)
    fun addRecentSearches(filters: MutableList<FilterModel>)
    fun setSearchFilter(what: AutoSuggestModel)
    fun setSearchSource(sortingOption: SortingOption)
    fun setResultPage(page: Int)
    /**
     * getSearchSort, getCurrentSearchData and getSearchCriteria may all return null, so callers
     * must handle it.
     */
    fun getSearchSort(): ReloadType?
    fun getCurrentSearchData(): SearchParams?
    fun getSearchCriteria(): SearchCriteria?
    fun observeSearchState(): Observable<SearchParams>
}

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
    fun setWhereAndPage(where: String, page: Int)
    fun setWhere(where: String)
    /**
     * Criteria and reload type are set together in one call.
     */
    fun setSearchCriteria(criteria: SearchCriteria, reloadType: ReloadType)
    fun setFilters(filters: MutableList<FilterModel>)
    fun setLocationOrSectorFilters(filters: MutableList<FilterModel>)
    fun setWhat(what: AutoSuggestModel)
    fun setSearchSource(sortingOption: SortingOption)
    fun setResultPage(page: Int)
    /**
     * getReloadType, getCurrentSearchData and getSearchCriteria may all return null, so callers
     * must handle it.
     */
    fun getReloadType(): ReloadType?
    fun getCurrentSearchData(): SearchParams?
    fun getSearchCriteria(): SearchCriteria?
    fun observeSearchState(): Observable<SearchParams>
}

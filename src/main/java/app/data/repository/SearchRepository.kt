package app.data.repository

import com.stepstone.base.db.model.RecentSearch
import com.stepstone.base.db.model.SearchHistoryItem
import domain.SearchCriteria
import domain.SearchResult
import java.sql.SQLException
import nn.r_2
import y8.a_2
import zm.b_2
import zm.o_2
import zm.v_2

interface SearchRepository {
    @Throws(SQLException::class)
    fun saveSearch(searchData: SearchCriteria)

    fun observeSearchData(): v_2<a_2<SearchCriteria>>

    fun removeRecentSearch(recentSearch: RecentSearch): b_2

    fun observeSimilarSearches(recentSearch: RecentSearch): v_2<List<RecentSearch>>

    fun deleteRecentSearch(searchId: Int): b_2

    fun fetchListingsForSearch(searchData: SearchCriteria): v_2<SearchResult>

    fun searchListings(searchData: SearchCriteria): v_2<SearchResult>

    fun observeSavedSearchCriteria(): v_2<a_2<r_2<Int, SearchCriteria>>>

    fun observeRecentSearches(): v_2<a_2<SearchResult>>

    fun observeSearchHistory(): v_2<a_2<RecentSearch>>

    fun observeCollections(): v_2<Collection<SearchHistoryItem>>
    fun observeSearchCount(): o_2<List<RecentSearch>>

}

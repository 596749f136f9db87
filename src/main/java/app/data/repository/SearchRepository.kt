/*
 * Saves searches and reads search data, recent searches, history and collections. Most reads are
 * Single, and several are wrapped in Optional, so an absent value comes back as an empty Optional.
 * observeSearchCount is the one Observable and emits lists of RecentSearch. saveSearch is
 * synchronous and declared to throw SQLException.
 */
package app.data.repository

import com.stepstone.base.db.model.RecentSearch
import com.stepstone.base.db.model.SearchHistoryItem
import domain.SearchCriteria
import domain.SearchResult
import java.sql.SQLException
import java.util.Optional
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface SearchRepository {
    @Throws(SQLException::class)
    fun saveSearch(searchData: SearchCriteria)

    fun observeSearchData(): Single<Optional<SearchCriteria>>

    fun removeRecentSearch(recentSearch: RecentSearch): Completable

    fun observeSimilarSearches(recentSearch: RecentSearch): Single<List<RecentSearch>>

    fun deleteRecentSearch(searchId: Int): Completable

    fun fetchListingsForSearch(searchData: SearchCriteria): Single<SearchResult>

    fun searchListings(searchData: SearchCriteria): Single<SearchResult>

    /**
     * The Int and the criteria share one Optional, so both are present or neither is.
     */
    fun observeSavedSearchCriteria(): Single<Optional<Pair<Int, SearchCriteria>>>

    fun observeRecentSearches(): Single<Optional<SearchResult>>

    fun observeSearchHistory(): Single<Optional<RecentSearch>>

    fun observeCollections(): Single<Collection<SearchHistoryItem>>
    fun observeSearchCount(): Observable<List<RecentSearch>>

}

package search

import com.stepstone.base.data.repository.SCRecentSearchRepository
import com.stepstone.base.db.SearchType

import di.DependencyResolver

import java.io.Serializable

import pd.SearchCriteria

/**
 * The criteria of a stored search, by its id; an id that names no search gives empty criteria.
 */
object SearchCriteriaFactory {

    fun create(searchId: Serializable?, searchType: SearchType?): SearchCriteria {
        val recentSearches = DependencyResolver.getInstance(SCRecentSearchRepository::class.java)
        return (searchId as? Int)?.takeIf { searchType == SearchType.SEARCH }?.let { recentSearches.find(it)?.criteria }
            ?: SearchCriteria()
    }
}

package com.stepstone.base.data.repository

import com.stepstone.base.db.model.RecentSearch

import javax.inject.Singleton

import pd.SearchCriteria
import toothpick.InjectConstructor

/**
 * The searches the user ran in this session, newest last. Running the same criteria again keeps
 * their id and makes them the newest.
 */
@Singleton
@InjectConstructor
class SCRecentSearchRepository {

    private val searches = mutableListOf<RecentSearch>()
    private var nextId = 1

    @Synchronized
    fun save(criteria: SearchCriteria): RecentSearch {
        val search = searches.firstOrNull { it.criteria == criteria } ?: RecentSearch(nextId++, criteria)
        searches.remove(search)
        searches.add(search)
        return search
    }

    @Synchronized
    fun getLatest(): RecentSearch? = searches.lastOrNull()

    @Synchronized
    fun find(id: Int): RecentSearch? = searches.firstOrNull { it.id == id }
}

/*
 * Counts and groups selected filter values by section, borrowing section titles from the cached
 * search results.
 */
package com.stepstone.base.db.model.util

import com.stepstone.base.db.model.FilterItem
import com.stepstone.base.db.model.FilterModel
import com.stepstone.base.db.model.SCFilterSection
import com.stepstone.feature.resultlist.data.SearchResultsDataLocalRepository

import toothpick.InjectConstructor

@InjectConstructor
class SCFilterSectionUtil(private val localRepository: SearchResultsDataLocalRepository) {

    /**
     * Sums the values over all sections, so two sectors and one location count as 3.
     */
    fun countActiveFilters(filters: Map<SCFilterSection, List<FilterItem>>): Int = filters.values.sumOf { it.size }

    /**
     * Groups the selected filter values by section; the section titles come from the last search's
     * sections where it has them.
     */
    fun mapRecentSearchFilters(filters: List<FilterModel>, analyticsScreenName: String): HashMap<SCFilterSection, ArrayList<FilterItem>> {
        // blockingGet waits on the calling thread; with nothing cached, there are no sections to
        // borrow from.
        val sections = localRepository.getCachedData().blockingGet()?.filters.orEmpty()
        val result = HashMap<SCFilterSection, ArrayList<FilterItem>>()
        filters.groupBy { it.criterion.type.serverId }.forEach { (serverId, models) ->
            val section = sections.firstOrNull { it.serverId == serverId } ?: SCFilterSection(serverId, serverId, emptyList())
            result[section] = ArrayList(models.map { it.item })
        }
        return result
    }
}

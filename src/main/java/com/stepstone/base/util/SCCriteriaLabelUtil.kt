/*
 * Falls back to generic resource strings when the criteria leave what or where empty. Extra
 * numbers are formatted in only when they are present.
 */
package com.stepstone.base.util

import com.stepstone.base.core.common.data.SCResourcesRepository

import pd.SearchCriteria
import resources.R
import search.AutoSuggestModel
import toothpick.InjectConstructor

/**
 * The texts that show a search: what (with the number of jobs once known) and where.
 */
@InjectConstructor
class SCCriteriaLabelUtil(private val resources: SCResourcesRepository) {

    fun getWhatLabel(criteria: SearchCriteria): String =
        criteria.what.label.ifEmpty { resources.getString(R.string.search_all_jobs) }

    fun getWhatWithJobsCountLabel(what: AutoSuggestModel, jobsCount: Int?): String {
        val label = what.label.ifEmpty { resources.getString(R.string.search_all_jobs) }
        // A null count leaves the plain label; otherwise the label and the count fill the format
        // string.
        return jobsCount?.let { resources.getString(R.string.search_what_with_jobs_count, label, it) } ?: label
    }

    fun getWhereLabel(criteria: SearchCriteria): String {
        // The return inside ifEmpty leaves getWhereLabel itself, so an empty where skips the
        // radius entirely.
        val where = criteria.where.ifEmpty { return resources.getString(R.string.search_all_locations) }
        return criteria.radius?.let { resources.getString(R.string.search_where_with_radius, where, it) } ?: where
    }
}

/*
 * Builds the message shown when a search finds no jobs by filling the no-results text with the
 * search terms and making both terms bold.
 */
package com.stepstone.feature.resultlist.presentation

import android.text.SpannableString
import com.stepstone.base.core.common.data.SCResourcesRepository
import com.stepstone.base.core.common.extension.applyBoldSpan
import common.R as CommonR
import pd.SearchCriteria
import toothpick.InjectConstructor
import ui.R

@InjectConstructor
class ProvideEmptyListMessageDelegate(
    private val resources: SCResourcesRepository
) {

    /**
     * Empty inputs fall back to the all-jobs or all-locations strings; for example, empty keywords
     * with location "Berlin" put the all-jobs text and Berlin into the message. The substituted
     * text is what gets bolded, so the fallbacks are bold too.
     */
    private fun buildEmptyListMessage(keywords: String, location: String): SpannableString {
        val searchWhat = keywords.ifEmpty { resources.getString(CommonR.string.search_all_jobs) }
        val searchWhere = location.ifEmpty { resources.getString(CommonR.string.search_all_locations) }

        val message = resources.getString(
            R.string.search_no_results_description,
            searchWhat,
            searchWhere,
        )

        return SpannableString(message).apply {
            applyBoldSpan(searchWhat)
            applyBoldSpan(searchWhere)
        }
    }

    fun provideEmptyListMessage(params: SearchCriteria): SpannableString =
        buildEmptyListMessage(
            keywords = params.what.label,
            location = params.where,
        )
}

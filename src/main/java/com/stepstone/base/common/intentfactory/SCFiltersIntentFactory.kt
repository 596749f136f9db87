/*
 * Builds the intent that opens SCFiltersActivity, addressed through the application context,
 * carrying the search id, the selected filters, the criteria and the section as extras.
 */
package com.stepstone.base.common.intentfactory

import android.app.Application
import android.content.Intent

import com.stepstone.base.api.SearchCriteriaApi
import com.stepstone.base.db.model.FilterItem
import com.stepstone.base.db.model.SCFilterSection
import com.stepstone.base.screen.filters.SCFiltersActivity

import toothpick.InjectConstructor

/**
 * Opens the filters of a search, with the values selected so far and, optionally, the section to
 * start at.
 */
@InjectConstructor
class SCFiltersIntentFactory(private val application: Application) {

    /**
     * The filters map goes in through putExtra's Serializable overload, which HashMap fits;
     * myFiltersId goes under EXTRA_SECTION and is put even when it is null.
     */
    fun create(
        searchId: String,
        filters: HashMap<SCFilterSection, ArrayList<FilterItem>>,
        searchCriteria: SearchCriteriaApi,
        myFiltersId: String?
    ): Intent = Intent(application, SCFiltersActivity::class.java)
        .putExtra(SCFiltersActivity.EXTRA_SCREEN, searchId)
        .putExtra(SCFiltersActivity.EXTRA_FILTERS, filters)
        .putExtra(SCFiltersActivity.EXTRA_CRITERIA, searchCriteria)
        .putExtra(SCFiltersActivity.EXTRA_SECTION, myFiltersId)
}

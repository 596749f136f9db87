/*
 * onCreate reads the cached search results once and flattens every section's items into rows,
 * showing one checkable line per row. A line's list position equals its index in rows, and that
 * index maps the initial checks, the scroll target and the final selection back to a section and
 * item. On apply, the checked rows are regrouped by section into the result.
 */
package com.stepstone.base.screen.filters

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView

import com.stepstone.base.api.SearchCriteriaApi
import com.stepstone.base.common.activity.SCActivity
import com.stepstone.base.db.model.FilterItem
import com.stepstone.base.db.model.SCFilterSection
import com.stepstone.feature.resultlist.data.SearchResultsDataLocalRepository

import resources.R
import toothpick.ktp.delegate.EagerDelegateProvider

/**
 * The filters of the current search: every value of every section of its matches, with the number
 * of matching jobs, the selected ones checked, under the search's what and where. "Show jobs" returns
 * the selection as "filtersSelected". With "myFiltersId" the list starts at that section.
 */
class SCFiltersActivity : SCActivity() {

    private val localRepository: SearchResultsDataLocalRepository by EagerDelegateProvider(
        SearchResultsDataLocalRepository::class.java
    )

    /**
     * Filled once in onCreate, in section order and then item order, so its indexes stay aligned
     * with the adapter's positions.
     */
    private val rows = mutableListOf<Pair<SCFilterSection, FilterItem>>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_filters)
        setTitle(R.string.filters_screen_title)
        (intent.getSerializableExtra(EXTRA_CRITERIA) as? SearchCriteriaApi)?.searchCriteria?.let {
            // Blank parts are dropped before joining; for example, what "Nurse" with an empty
            // where gives just "Nurse".
            supportActionBar?.subtitle = listOf(it.what.label, it.where).filter(String::isNotEmpty).joinToString(" · ")
        }
        @Suppress("UNCHECKED_CAST")
        val selected = intent.getSerializableExtra(EXTRA_FILTERS) as? HashMap<SCFilterSection, ArrayList<FilterItem>> ?: HashMap()
        // A missing cache or null filters gives an empty list, and so no rows.
        localRepository.getCachedData().blockingGet()?.filters.orEmpty().forEach { section ->
            section.items.forEach { rows.add(section to it) }
        }
        val list = findViewById<ListView>(R.id.filtersList)
        list.adapter = ArrayAdapter(
            this,
            android.R.layout.simple_list_item_multiple_choice,
            rows.map { (section, item) -> "${section.title}: ${item.title} (${item.count})" }
        )
        // An item is checked when the passed selection for its section holds an item with the same
        // id; a section absent from the extra checks nothing.
        rows.forEachIndexed { index, (section, item) ->
            list.setItemChecked(index, selected[section].orEmpty().any { it.id == item.id })
        }
        // indexOfFirst gives -1 when no section matches, and takeIf drops that value, so the list
        // keeps its start position.
        intent.getStringExtra(EXTRA_SECTION)?.let { sectionId ->
            rows.indexOfFirst { it.first.serverId == sectionId }.takeIf { it >= 0 }?.let { list.setSelection(it) }
        }
        findViewById<android.view.View>(R.id.filtersApply).setOnClickListener {
            val result = HashMap<SCFilterSection, ArrayList<FilterItem>>()
            // Sections with no checked item are left out; for example, rows (A,x),(A,y),(B,z) with
            // positions 0 and 2 checked give {A:[x], B:[z]}.
            rows.forEachIndexed { index, (section, item) ->
                if (list.isItemChecked(index)) result.getOrPut(section) { ArrayList() }.add(item)
            }
            setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_FILTERS, result))
            finish()
        }
    }

    companion object {
        const val EXTRA_SCREEN = "searchId"
        const val EXTRA_CRITERIA = "searchCriteria"
        const val EXTRA_FILTERS = "filtersSelected"
        const val EXTRA_SECTION = "myFiltersId"
    }
}

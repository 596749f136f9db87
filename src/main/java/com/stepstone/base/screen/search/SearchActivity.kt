/*
 * Prefills the form from the shared current search. The button writes a new SearchCriteria, built
 * from the trimmed fields, back to that state with SAME_FILTERS. Whether the screen was started
 * for a result decides the exit: either it finishes with RESULT_OK, or it starts the result list
 * on top.
 */
package com.stepstone.base.screen.search

import android.app.Activity
import android.os.Bundle
import android.widget.Button
import android.widget.EditText

import app.data.repository.CurrentSearchState

import ca.SearchResultScreenIntentFactory

import com.stepstone.base.common.activity.SCActivity
import com.wl.jobsite.R

import model.ReloadType
import pd.SearchCriteria
import search.AutoSuggestModel
import toothpick.ktp.delegate.EagerDelegateProvider

/**
 * The search form: what, where and the search button. The search becomes the current search; the
 * screen then opens the result list, or, when the result list opened it, returns to it.
 */
class SearchActivity : SCActivity() {

    private val currentSearchState: CurrentSearchState by EagerDelegateProvider(CurrentSearchState::class.java)
    private val searchResultScreenIntentFactory: SearchResultScreenIntentFactory by EagerDelegateProvider(
        SearchResultScreenIntentFactory::class.java
    )

    /**
     * Looked up only on first use, which comes after setContentView in onCreate.
     */
    private val whatField by lazy { findViewById<EditText>(R.id.whatField) }
    private val whereField by lazy { findViewById<EditText>(R.id.whereField) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)
        currentSearchState.getSearchCriteria()?.let {
            whatField.setText(it.what.label)
            whereField.setText(it.where)
        }
        findViewById<Button>(R.id.searchButton).setOnClickListener { search() }
    }

    private fun search() {
        // The what text becomes a bare AutoSuggestModel, so a blank field gives an empty label.
        val criteria = SearchCriteria(
            what = AutoSuggestModel(whatField.text.toString().trim()),
            where = whereField.text.toString().trim()
        )
        currentSearchState.setSearchCriteria(criteria, ReloadType.SAME_FILTERS)
        // callingActivity is non-null only when this screen was started for a result; that result
        // carries no data, and the new search lives in the shared state.
        if (callingActivity != null) {
            setResult(Activity.RESULT_OK)
            finish()
        } else {
            startActivity(searchResultScreenIntentFactory.searchResultIntent(this))
        }
    }
}

package intents

import android.content.Intent

import pd.SearchCriteria

import source.SourceScreen

/**
 * Runs a search from another screen than the search form.
 */
interface IntentFactory {

    fun createSearchIntent(searchCriteria: SearchCriteria, sourceScreen: SourceScreen): Intent
}

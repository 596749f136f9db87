/*
 * Builds the search-results intents as a stateless singleton. Both public methods go through
 * buildIntent, which targets SCJobSearchResultActivity and stores the entry point under
 * "entryPoint". The recent-search notification path then adds the search id and type and records
 * the search source through the injected use case.
 */
package com.stepstone.installed.presentation

import android.app.Activity
import android.content.Context
import android.content.Intent

import ca.SearchResultScreenIntentFactory

import com.stepstone.base.common.entrypoint.SCSearchResultsScreenEntryPoint
import com.stepstone.base.db.SearchType as CriteriaType
import com.stepstone.base.domain.searchtracking.SetSearchSourceUseCase
import com.stepstone.base.screen.searchresult.SCJobSearchResultActivity

import javax.inject.Singleton

import toothpick.InjectConstructor

@Singleton
@InjectConstructor
internal class SCSearchResultScreenIntentFactoryImpl(
        private val setSearchSourceUseCase: SetSearchSourceUseCase
) : SearchResultScreenIntentFactory {

    override fun searchResultIntent(context: Context): Intent =
        buildIntent(context, SCSearchResultsScreenEntryPoint.PlainSearch)

    override fun recentSearchNotificationIntent(context: Context, searchId: Int): Intent {
        return buildIntent(context, SCSearchResultsScreenEntryPoint.RecentSearchNotification).apply {
            putExtra("searchId", searchId)
            putExtra("searchType", CriteriaType.SEARCH)
            // This runs as a side effect while the intent is being built, so the source is
            // recorded even if the returned intent is never started.
            setSearchSourceUseCase("MobileAppNotificationRecentSearch")
        }
    }

    /**
     * The clazz parameter defaults to SCJobSearchResultActivity, and both callers here rely on
     * that default.
     */
    private fun buildIntent(context: Context,
                            entryPoint: SCSearchResultsScreenEntryPoint,
                            clazz: Class<out Activity> = SCJobSearchResultActivity::class.java): Intent {
        return Intent(context, clazz).apply {
            putExtra("entryPoint", entryPoint)
        }
    }

}

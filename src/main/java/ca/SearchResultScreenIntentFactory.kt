/*
 * Builds intents that open search results, either plainly or from a recent-search notification's
 * search id.
 */
package ca

import android.content.Context
import android.content.Intent

interface SearchResultScreenIntentFactory {

    fun searchResultIntent(context: Context): Intent

    fun recentSearchNotificationIntent(context: Context, searchId: Int): Intent
}

package navigation

import android.content.Intent

import com.stepstone.base.db.SearchType

import source.SourceScreen

/**
 * Opens job alert creation for a recent search.
 */
interface IntentFactory {

    fun createIntent(searchType: SearchType, searchId: Int, sourceScreen: SourceScreen): Intent
}

package navigation

import android.content.Context
import android.content.Intent

import androidx.annotation.StringRes

import com.stepstone.base.domain.model.SCAutoCompleteType

import search.AutoSuggestModel

/**
 * Opens the screen where the user enters a search field's value.
 */
interface AutoCompleteIntentFactory {

    fun createIntent(
        context: Context,
        givenAutoCompleteType: SCAutoCompleteType,
        autoSuggestModel: AutoSuggestModel,
        @StringRes givenTitle: Int,
        shouldPersistLastInputValue: Boolean = true
    ): Intent
}

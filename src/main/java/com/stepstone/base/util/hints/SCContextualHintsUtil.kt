/*
 * Shows the result-list filters hint as a Snackbar and switches its feature preference off in the
 * same call. This method does not check that flag itself.
 */
package com.stepstone.base.util.hints

import android.view.View

import app.data.repository.AppPreferences
import app.settings.resources.FeatureFlag

import com.google.android.material.snackbar.Snackbar
import com.stepstone.base.common.activity.SCActivity

import hints.ListingActions
import resources.R
import toothpick.InjectConstructor

/**
 * Shows the filters hint once: after it is shown, the hint's feature flag is stored as off.
 */
@InjectConstructor
class SCContextualHintsUtil(private val preferencesRepository: AppPreferences) {

    fun showFiltersHint(activity: SCActivity, anchor: View, actions: ListingActions) {
        Snackbar.make(anchor, activity.getString(R.string.result_list_filters_hint), Snackbar.LENGTH_LONG)
            .setAction(R.string.result_list_filters_hint_action) { actions.onHintClicked() }
            .addCallback(object : Snackbar.Callback() {
                override fun onDismissed(transientBottomBar: Snackbar?, event: Int) = actions.onHintDismissed()
            })
            .show()
        // The flag is stored as off as soon as the hint is shown, not when it is dismissed. The
        // hint therefore does not return even if the user never acts on it.
        preferencesRepository.setFeaturePref(FeatureFlag.SHOW_RESULT_LIST_FILTER_HINT, false)
        // Called right after show(); onHintDismissed arrives later from the Snackbar callback.
        actions.onHintShown()
    }
}

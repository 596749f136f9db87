package com.stepstone.feature.alerts.presentation.navigator

import android.app.Activity

import androidx.appcompat.app.AlertDialog

import alerts.R
import toothpick.InjectConstructor

@InjectConstructor
class AlertNavigator(private val activity: Activity) {

    fun navigateBack() = activity.finish()

    /**
     * Tells the user the alert was not created; the screen stays open to mend the input.
     */
    fun showInvalidInputDialog() {
        AlertDialog.Builder(activity)
            .setTitle(R.string.job_alert_invalid_input_title)
            .setMessage(R.string.job_alert_invalid_input_message)
            .setPositiveButton(R.string.generic_ok, null)
            .show()
    }
}

package com.stepstone.base.presentation.alerts

import android.app.Activity

import androidx.appcompat.app.AlertDialog

import app.data.repository.AppConfigProvider
import app.settings.resources.SettingsFeatureIds

import alerts.R
import toothpick.InjectConstructor

/**
 * Asks for feedback once when the user leaves the alert screen without creating an alert, if the
 * feedback form is switched on.
 */
@InjectConstructor
class FeedbackFormProvider(private val configRepository: AppConfigProvider) {

    private var shown = false

    fun onActivityCreated(activity: Activity) {
        shown = false
    }

    /**
     * True when the form is shown; closing it closes the screen.
     */
    fun tryShowFeedbackForm(activity: Activity): Boolean {
        if (shown || !configRepository.isSettingEnabled(SettingsFeatureIds.job_alert_feedback_form_enabled)) return false
        shown = true
        AlertDialog.Builder(activity)
            .setTitle(R.string.job_alert_feedback_title)
            .setMessage(R.string.job_alert_feedback_message)
            .setPositiveButton(R.string.generic_ok) { _, _ -> activity.finish() }
            .setOnCancelListener { activity.finish() }
            .show()
        return true
    }
}

/*
 * Builds the dialog that reports the job alert limit, with one OK button and an optional callback
 * for when the dialog goes away.
 */
package com.stepstone.installed.presentation

import android.app.Activity
import android.app.Dialog

import androidx.appcompat.app.AlertDialog

import navigation.AlertLimitDialogFactory

import resources.R

import toothpick.InjectConstructor

/**
 * Tells the user that no more job alerts can be created.
 */
@InjectConstructor
class SCAlertLimitDialogFactoryImpl : AlertLimitDialogFactory {

    /**
     * OK has a null listener, so it only closes the dialog. Any dismissal, whether by OK, back or
     * a touch outside, runs onDismiss when one was given.
     */
    override fun create(activity: Activity, onDismiss: (() -> Unit)?): Dialog =
        AlertDialog.Builder(activity)
            .setTitle(R.string.alert_limit_title)
            .setMessage(R.string.alert_limit_message)
            .setPositiveButton(R.string.generic_ok, null)
            .setOnDismissListener { onDismiss?.invoke() }
            .create()
}

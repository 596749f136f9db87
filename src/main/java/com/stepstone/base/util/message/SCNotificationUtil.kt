package com.stepstone.base.util.message

import android.app.Activity

import com.google.android.material.snackbar.Snackbar

import toothpick.InjectConstructor

/**
 * Messages shown at the bottom of the current screen.
 */
@InjectConstructor
class SCNotificationUtil(private val activity: Activity) {

    fun showSnackbar(message: String, duration: Int): Snackbar =
        Snackbar.make(activity.findViewById(android.R.id.content), message, duration).apply { show() }
}

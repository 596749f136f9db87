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

    /**
     * Shows the message in the view of that id.
     */
    fun showSnackbar(message: NotificationMessage, anchorViewId: Int): Snackbar =
        showSnackbarText(activity.getString(message.messageRes), message.duration, anchorViewId)

    fun showSnackbarText(message: String, duration: Int, anchorViewId: Int): Snackbar =
        Snackbar.make(activity.findViewById(anchorViewId), message, duration).apply { show() }

    /**
     * Shows the message at the bottom of the screen; the duration given here is the one it shows for.
     */
    fun showNotification(message: NotificationMessage, duration: Int): Snackbar =
        showSnackbar(activity.getString(message.messageRes), duration)
}

/*
 * Builds and shows a two-button rating dialog on the injected activity; nothing is kept between
 * calls.
 */
package com.stepstone.base.presentation.apprating.navigator

import android.app.Activity
import android.content.Intent
import android.net.Uri

import androidx.appcompat.app.AlertDialog

import resources.R
import toothpick.InjectConstructor

/**
 * Asks the user to rate the app; "Rate" opens the app's store page.
 */
@InjectConstructor
class AppRatingInstructor(private val activity: Activity) {

    fun showRatingDialog() {
        AlertDialog.Builder(activity)
            .setTitle(R.string.app_rating_title)
            .setMessage(R.string.app_rating_message)
            .setPositiveButton(R.string.app_rating_rate) { _, _ ->
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${activity.packageName}")))
            }
            .setNegativeButton(R.string.app_rating_later, null)
            .show()
    }
}

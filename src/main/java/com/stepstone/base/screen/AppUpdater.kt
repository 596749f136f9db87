package com.stepstone.base.screen

import android.app.Activity
import android.view.View

import toothpick.InjectConstructor

/**
 * Suggests an update from the app store. No app-store update service is reachable here, so it
 * finds no update to suggest.
 */
@InjectConstructor
class AppUpdater {

    fun checkForUpdates(activity: Activity, view: View) {
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, activity: Activity, view: View) {
    }
}

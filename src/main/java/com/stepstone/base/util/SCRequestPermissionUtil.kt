package com.stepstone.base.util

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings

import toothpick.InjectConstructor

/**
 * Where the user gives a permission that the app may no longer ask for: the app's system settings.
 */
@InjectConstructor
class SCRequestPermissionUtil(private val activity: Activity) {

    fun openPermissionSettings(permission: String) =
        activity.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null)))
}

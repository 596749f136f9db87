package com.stepstone.base.core.common.os

import android.os.Build
import toothpick.InjectConstructor

/**
 * True where the system has notification channels (Android 8.0, API 26, and later).
 */
fun supportsNotificationChannels(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

/**
 * The device's API level checks, injectable.
 */
@InjectConstructor
class SCDeviceApiLevelUtil {

    fun isNotificationChannelApiAvailable(): Boolean = supportsNotificationChannels()

    /**
     * True where apps write to the shared downloads without a permission (Android 10, API 29, and later).
     */
    fun isScopedStorageAvailable(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
}

package com.stepstone.base.util.message

import androidx.annotation.StringRes

/**
 * A message of the app's, and how long it shows (a Snackbar duration).
 */
data class NotificationMessage(@StringRes val messageRes: Int, val duration: Int)

/*
 * Hides the soft keyboard of an activity's focused view.
 */
package com.stepstone.base.core.common.os

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

import toothpick.InjectConstructor

@InjectConstructor
class SCSoftKeyboardUtil {

    fun hideKeyboard(activity: Activity) {
        // No focused view means no window token, so nothing is hidden.
        val view = activity.currentFocus ?: return
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
    }
}

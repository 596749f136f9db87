/*
 * Fires one 30 ms vibration at default strength through the system vibrator service.
 */
package com.stepstone.base.util

import android.app.Application
import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator

import toothpick.InjectConstructor

/**
 * A short vibration that confirms an action.
 */
@InjectConstructor
class HapticFeedback(private val application: Application) {

    fun vibrate() {
        // When there is no vibrator service, the cast yields null and the call does nothing.
        val vibrator = application.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
        vibrator.vibrate(VibrationEffect.createOneShot(30L, VibrationEffect.DEFAULT_AMPLITUDE))
    }
}

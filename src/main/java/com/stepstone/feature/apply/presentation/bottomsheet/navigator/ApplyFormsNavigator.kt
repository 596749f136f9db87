/*
 * Closes the apply flow by finishing the injected activity.
 */
package com.stepstone.feature.apply.presentation.bottomsheet.navigator

import android.app.Activity

import toothpick.InjectConstructor

/**
 * Leaves the apply forms.
 */
@InjectConstructor
class ApplyFormsNavigator(private val activity: Activity) {

    fun closeForms() = activity.finish()
}

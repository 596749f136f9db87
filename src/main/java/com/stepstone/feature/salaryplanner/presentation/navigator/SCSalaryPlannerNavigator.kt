package com.stepstone.feature.salaryplanner.presentation.navigator

import android.app.Activity
import toothpick.InjectConstructor

/**
 * Moves through the planner's steps. "About you" is its first step and, in this build, its only one.
 */
@InjectConstructor
class SCSalaryPlannerNavigator(private val activity: Activity) {

    /** Past the last step the planner is done: it closes with its answers stored. */
    fun goToNextStep() {
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }

    /** Before the first step the user leaves the planner. */
    fun goToPreviousStep() {
        activity.finish()
    }
}

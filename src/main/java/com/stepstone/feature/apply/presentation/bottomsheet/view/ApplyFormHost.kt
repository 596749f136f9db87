package com.stepstone.feature.apply.presentation.bottomsheet.view

import model.ApplyStatusModel

/**
 * The screen that hosts an apply form and goes on once the application is made.
 */
interface ApplyFormHost {

    fun onApplyCompleted(applyStatusModel: ApplyStatusModel)
}

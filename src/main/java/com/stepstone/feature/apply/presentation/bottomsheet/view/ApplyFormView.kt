package com.stepstone.feature.apply.presentation.bottomsheet.view

/**
 * An apply form that can be closed.
 */
interface ApplyFormView {

    fun closeForm()

    fun onCloseRequested()
}

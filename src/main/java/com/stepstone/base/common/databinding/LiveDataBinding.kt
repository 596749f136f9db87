package com.stepstone.base.common.databinding

import android.view.View

import androidx.databinding.ViewDataBinding

/**
 * A data binding whose variables, when set, observe the view model's LiveData with the binding's
 * lifecycle owner: it has no pending expressions of its own to execute.
 */
abstract class LiveDataBinding(root: View) : ViewDataBinding(null as Any?, root, 0) {

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false

    override fun setVariable(variableId: Int, variable: Any?) = false

    override fun executeBindings() {
    }

    override fun invalidateAll() {
    }

    override fun hasPendingBindings() = false
}

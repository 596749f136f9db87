/*
 * Holds a list of Validatable items, triggers validation on all of them and reports whether every
 * item is Valid or Skipped.
 */
package com.stepstone.feature.salaryplanner.common.validation

import androidx.lifecycle.MutableLiveData
import com.stepstone.base.core.common.extension.setValueOf
import toothpick.InjectConstructor

/**
 * Validates [Validatable] set as verification
 */
@InjectConstructor
open class SCFormValidator {

    private lateinit var validatables: List<Validatable>
    private val errors = MutableLiveData<Any>()

    fun setValidatables(validatables: List<Validatable>) {
        this.validatables = validatables
        updateErrors(validatables)
    }

    /**
     * Throws if setValidatables was never called; an empty list counts as valid.
     */
    fun isValid() = validatables.all { (it.state() is ValidationState.Valid || it.state() is ValidationState.Skipped) }

    fun validateAll() {
        validatables.forEach { it.validate() }
    }

    private fun updateErrors(validatables: List<Validatable>) {
        // Errors are gathered only when the list is set, not after validateAll.
        val errors = mutableListOf<Any>()
        validatables.forEach { errors.addAll(it.errors()) }
        this.errors.setValueOf(errors)
    }
}

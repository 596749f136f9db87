package com.stepstone.feature.salaryplanner.common.validation

/**
 * A form input that the form validator checks.
 */
interface Validatable {
    fun state(): ValidationState
    /** Shows the input's errors, if it has any. */
    fun validate()
    fun errors(): Collection<Any>
}

sealed class ValidationState {
    object Valid : ValidationState()
    object Invalid : ValidationState()
    /** An input that the form does not ask for passes. */
    object Skipped : ValidationState()
}

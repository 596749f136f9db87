package com.stepstone.feature.salaryplanner.presentation.about.form

import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import com.stepstone.feature.salaryplanner.common.validation.Validatable
import com.stepstone.feature.salaryplanner.common.validation.ValidationState

/**
 * One answer of a step: what the user typed or the id of the option chosen, and the error shown for it
 * (a string id, null while none is shown).
 */
class FormFieldState(@StringRes private val errorRes: Int, private val rule: (String?) -> Boolean) : Validatable {

    val input = MutableLiveData<String?>()
    val error = MutableLiveData<Int?>()

    /** Takes what the user entered; an error already shown follows the new input. */
    fun update(value: String?) {
        input.value = value
        if (error.value != null) validate()
    }

    override fun state() = if (rule(input.value)) ValidationState.Valid else ValidationState.Invalid

    override fun validate() {
        error.value = errors().firstOrNull() as Int?
    }

    override fun errors(): Collection<Any> = if (rule(input.value)) emptyList() else listOf(errorRes)
}

/*
 * Collects the form's three fields into a SCUserRegisterModel and passes it to onRegister on each
 * register click; onRegister does nothing until a host assigns it.
 */
package com.stepstone.feature.login.presentation.loginflow.view.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout

import com.stepstone.base.domain.model.SCUserRegisterModel
import com.stepstone.feature.login.R

/**
 * The registration form: e-mail, first and last name, the button that creates the account and the
 * error of the last try.
 */
class SCRegistrationFormComponent @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    var onRegister: (SCUserRegisterModel) -> Unit = {}

    init {
        orientation = VERTICAL
        inflate(context, R.layout.sc_component_registration_form, this)
        findViewById<View>(R.id.registerButton).setOnClickListener {
            // Fields are read and trimmed at click time, so "  Ann  " is sent as "Ann".
            onRegister(SCUserRegisterModel(text(R.id.emailField), text(R.id.firstNameField), text(R.id.lastNameField)))
        }
    }

    /**
     * A null message hides the error line; any other message shows it.
     */
    fun showError(message: String?) = showFormError(findViewById(R.id.registrationErrorText), message)

    private fun text(id: Int) = findViewById<EditText>(id).text.toString().trim()
}

package com.stepstone.feature.login.presentation.loginflow.view.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.stepstone.feature.login.R

/**
 * E-mail and password with the button that logs in, the one that asks for a login link instead, and
 * the error of the last try.
 */
class SCLoginFormComponent @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    var onLogin: (email: String, password: String) -> Unit = { _, _ -> }
    var onMagicLink: (email: String) -> Unit = {}

    private val emailField: EditText
    private val passwordField: EditText

    init {
        orientation = VERTICAL
        inflate(context, R.layout.sc_component_login_form, this)
        emailField = findViewById(R.id.emailField)
        passwordField = findViewById(R.id.passwordField)
        findViewById<View>(R.id.loginButton).setOnClickListener {
            onLogin(emailField.text.toString(), passwordField.text.toString())
        }
        findViewById<View>(R.id.magicLinkButton).setOnClickListener { onMagicLink(emailField.text.toString()) }
    }

    fun showError(message: String?) = showFormError(findViewById(R.id.loginErrorText), message)
}

/** Shows the message in the form's error line, or hides the line when there is none. */
internal fun showFormError(errorText: TextView, message: String?) {
    errorText.text = message
    errorText.visibility = if (message == null) View.GONE else View.VISIBLE
}

package com.stepstone.feature.alerts.presentation.createalert.view.component.emailcomponent

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.stepstone.base.presentation.validation.EmailValidator

import alerts.R

/**
 * The alert's e-mail field with the legal text under it. With a validator, a finished address that
 * is not valid shows an error on the field.
 */
class JobAlertEmailComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val input: EditText
    private val legal: TextView
    private var validator: EmailValidator? = null

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.component_job_alert_email, this, true)
        input = findViewById(R.id.alertEmailInput)
        legal = findViewById(R.id.alertEmailLegal)
        legal.movementMethod = LinkMovementMethod.getInstance()
        input.setOnFocusChangeListener { _, hasFocus -> if (!hasFocus) validate() }
    }

    var email: String
        get() = input.text.toString()
        set(value) {
            if (value != email) input.setText(value)
        }

    fun setLegalText(text: CharSequence) {
        legal.text = text
    }

    fun setEditTextValidator(validator: EmailValidator) {
        this.validator = validator
    }

    fun setOnEmailChangedListener(listener: (String) -> Unit) {
        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = listener(s.toString())
        })
    }

    private fun validate() {
        val validator = validator ?: return
        input.error = if (email.isEmpty() || validator.isValid(email)) null else context.getString(R.string.job_alert_email_invalid)
    }
}

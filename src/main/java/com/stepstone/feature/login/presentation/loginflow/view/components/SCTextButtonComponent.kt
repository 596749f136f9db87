/*
 * A label and an action, centred horizontally; setTexts fills both views, and only the action view
 * takes the click listener.
 */
package com.stepstone.feature.login.presentation.loginflow.view.components

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.stepstone.feature.login.R

/**
 * A line of text with a button after it, such as "New here? Create an account".
 */
class SCTextButtonComponent @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    init {
        gravity = Gravity.CENTER_HORIZONTAL
        inflate(context, R.layout.sc_component_text_button, this)
    }

    fun setTexts(label: CharSequence, action: CharSequence) {
        findViewById<TextView>(R.id.textButtonLabel).text = label
        findViewById<TextView>(R.id.textButtonAction).text = action
    }

    /**
     * The listener replaces any listener set earlier on the action view.
     */
    fun setOnActionClickListener(listener: View.OnClickListener) =
        findViewById<View>(R.id.textButtonAction).setOnClickListener(listener)
}

/*
 * Inflates its own layout into a vertical LinearLayout; setTexts fills the header and subheader
 * views, looking them up by id on each call.
 */
package com.stepstone.feature.login.presentation.loginflow.view.components

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

import com.stepstone.feature.login.R

/**
 * The header and subheader above each step of the login flow.
 */
class SCLoginInfoComponent @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
        inflate(context, R.layout.sc_component_login_info, this)
    }

    fun setTexts(header: CharSequence, subheader: CharSequence) {
        findViewById<TextView>(R.id.loginInfoHeader).text = header
        findViewById<TextView>(R.id.loginInfoSubheader).text = subheader
    }
}

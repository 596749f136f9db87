/*
 * Lays out an apply form's header vertically from its layout and keeps the title and host text
 * views found there. showTitle and setHost set the text and make the view visible; nothing here
 * hides either view again, so a header shown once stays shown.
 */
package com.stepstone.base.common.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import resources.R

/**
 * The head of an apply form: the step's title, and the site a web form comes from.
 */
class SCApplyHeaderComponent @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val title: TextView
    private val host: TextView

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.sc_component_apply_header, this, true)
        title = findViewById(R.id.applyHeaderTitle)
        host = findViewById(R.id.applyHeaderHost)
    }

    fun showTitle(text: String) {
        title.text = text
        title.visibility = VISIBLE
    }

    fun setHost(text: String) {
        host.text = text
        host.visibility = VISIBLE
    }
}

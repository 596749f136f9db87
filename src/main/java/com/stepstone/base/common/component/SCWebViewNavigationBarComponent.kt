/*
 * Inflates the bar's layout into itself and keeps its back and close views, whose enabled state
 * and click actions the web screen sets.
 */
package com.stepstone.base.common.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import resources.R

/**
 * The bar under a web screen: back to the page before, and close.
 */
class SCWebViewNavigationBarComponent @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val back: View
    private val close: View

    init {
        LayoutInflater.from(context).inflate(R.layout.sc_component_web_view_navigation_bar, this, true)
        back = findViewById(R.id.webNavigationBack)
        close = findViewById(R.id.webNavigationClose)
    }

    /**
     * A disabled back view receives no clicks.
     */
    fun setBackEnabled(isEnabled: Boolean) {
        back.isEnabled = isEnabled
    }

    /**
     * Wraps the no-argument action and drops the clicked view; calling this again replaces the
     * earlier listener.
     */
    fun setOnBackClickListener(action: () -> Unit) = back.setOnClickListener { action() }

    fun setOnCloseClickListener(action: () -> Unit) = close.setOnClickListener { action() }
}

/*
 * Inflates the retry layout into a vertical column and keeps its icon, message and button. Callers
 * fill these from resource ids and attach a click action that is filtered by the time of the last
 * accepted click.
 */
package com.stepstone.base.common.component

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import resources.R

/**
 * An error with its icon, its message and a button to try again.
 */
class SCRetryComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val icon: ImageView
    private val message: TextView
    private val retryButton: Button
    private var lastClickTime = 0L

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.component_retry, this, true)
        icon = findViewById(R.id.retryIcon)
        message = findViewById(R.id.retryMessage)
        retryButton = findViewById(R.id.retryButton)
    }

    fun setIcon(@DrawableRes iconRes: Int) = icon.setImageResource(iconRes)

    fun setMessage(@StringRes messageRes: Int) = message.setText(messageRes)

    /**
     * A second click within a second of the last one is ignored.
     */
    fun setOnRetryButtonDebouncingClickListener(listener: (View) -> Unit) {
        retryButton.setOnClickListener {
            // elapsedRealtime counts from boot and ignores wall-clock changes. lastClickTime moves
            // only on accepted clicks, so with clicks at 5000, 5600 and 6000 ms the second is
            // dropped (600 < 1000) and the third passes (1000 >= 1000).
            val now = SystemClock.elapsedRealtime()
            if (now - lastClickTime >= 1000L) {
                lastClickTime = now
                listener(it)
            }
        }
    }
}

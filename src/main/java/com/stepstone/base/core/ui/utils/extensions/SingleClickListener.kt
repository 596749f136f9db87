package com.stepstone.base.core.ui.utils.extensions

import android.view.View
import com.stepstone.base.util.view.SCOnSingleClickListener

/**
 * Runs the action on a click, ignoring further clicks for a second (SCOnSingleClickListener).
 */
fun View.setSingleClickListener(action: () -> Unit) {
    setOnClickListener(object : SCOnSingleClickListener() {
        override fun onSingleClick(view: View) = action()
    })
}

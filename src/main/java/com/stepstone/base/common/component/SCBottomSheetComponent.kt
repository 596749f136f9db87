package com.stepstone.base.common.component

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * A sheet of content over the bottom of the screen.
 */
class SCBottomSheetComponent @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
    }

    /**
     * Shows the sheet whole.
     */
    fun expand() {
        visibility = VISIBLE
        translationY = 0f
    }
}

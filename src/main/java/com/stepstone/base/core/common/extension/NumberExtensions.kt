package com.stepstone.base.core.common.extension

import android.graphics.Color
import android.view.View
import java.text.NumberFormat

/**
 * Positions are tracked from 1.
 */
fun Int.toTrackingPosition(): Int = this + 1

/**
 * With the locale's grouping, e.g. 1234 as "1,234".
 */
fun Int.toFormattedString(): String = NumberFormat.getIntegerInstance().format(this)

/**
 * True for a colour light enough to need dark text on it.
 */
val Int.isLight: Boolean
    get() = (0.299 * Color.red(this) + 0.587 * Color.green(this) + 0.114 * Color.blue(this)) / 255 > 0.5

fun Boolean.toVisibleGone(): Int = if (this) View.VISIBLE else View.GONE

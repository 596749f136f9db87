/*
 * Bolds a given substring of a spannable string in place.
 */
package com.stepstone.base.core.common.extension

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan

/**
 * Makes the first occurrence of the text bold.
 */
fun SpannableString.applyBoldSpan(text: String) {
    // Minus one when the text is absent, which leaves the string unstyled.
    val start = indexOf(text)
    if (start >= 0) {
        setSpan(StyleSpan(Typeface.BOLD), start, start + text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

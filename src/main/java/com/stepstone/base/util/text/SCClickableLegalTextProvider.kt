package com.stepstone.base.util.text

import android.app.Application
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View

import androidx.annotation.StringRes
import androidx.core.text.HtmlCompat

import toothpick.InjectConstructor

/**
 * A legal text whose links, written as HTML anchors in the string resource, call back with their URL.
 */
@InjectConstructor
class SCClickableLegalTextProvider(private val application: Application) {

    fun getClickableLegalText(@StringRes textRes: Int, onLinkClicked: (String) -> Unit): CharSequence {
        val html = HtmlCompat.fromHtml(application.getString(textRes), HtmlCompat.FROM_HTML_MODE_LEGACY)
        val text = SpannableString(html)
        text.getSpans(0, text.length, URLSpan::class.java).forEach { link ->
            val start = text.getSpanStart(link)
            val end = text.getSpanEnd(link)
            text.removeSpan(link)
            text.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = onLinkClicked(link.url)
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return text
    }
}

package com.stepstone.base.core.ui.utils.webview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * A web view for the web pages the app shows as its own screens: with JavaScript and page storage.
 */
@SuppressLint("SetJavaScriptEnabled")
class SCWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs) {

    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
    }
}

package com.stepstone.base.core.ui.webview.webclient.redirection

import android.webkit.WebView

/**
 * Takes some links of a web page.
 */
interface LinkBehaviourDelegate {

    fun isUrlHandled(url: String): Boolean

    fun dispatchUrl(webView: WebView, url: String)
}

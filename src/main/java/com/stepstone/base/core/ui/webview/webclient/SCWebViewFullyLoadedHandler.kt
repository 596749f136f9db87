package com.stepstone.base.core.ui.webview.webclient

import android.webkit.WebView
import javax.inject.Inject

/**
 * Open with a no-op default so an injected subclass can override it.
 */
open class SCWebViewFullyLoadedHandler @Inject constructor() {

    open fun onFullyLoaded(webView: WebView) {
        // No-op by default; subclasses may react once the page has fully loaded
    }
}

/*
 * Acts as a single link handler built from a list of delegates: a URL counts as handled if any
 * delegate claims it, and dispatching goes to the first delegate, in the order added, that claims
 * it.
 */
package com.stepstone.base.core.ui.webview.webclient.redirection

import android.webkit.WebView
import javax.inject.Inject

class SCLinkBehaviourManager @Inject constructor() : LinkBehaviourDelegate {

    private val delegates = ArrayList<LinkBehaviourDelegate>()

    override fun isUrlHandled(url: String) = delegates.any { it.isUrlHandled(url) }

    override fun dispatchUrl(webView: WebView, url: String) {
        // A URL that no delegate claims is ignored here without error.
        delegates.firstOrNull { it.isUrlHandled(url) }?.dispatchUrl(webView, url)
    }

    fun addDelegates(vararg delegates: LinkBehaviourDelegate) {
        this.delegates.addAll(delegates)
    }
}

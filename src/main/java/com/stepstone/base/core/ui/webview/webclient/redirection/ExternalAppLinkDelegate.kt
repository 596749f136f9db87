package com.stepstone.base.core.ui.webview.webclient.redirection

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.WebView

import timber.log.Timber

/**
 * Links that are not web pages (mailto:, tel:, market: ...) go to the app that opens them.
 */
class ExternalAppLinkDelegate : LinkBehaviourDelegate {

    override fun isUrlHandled(url: String) = Uri.parse(url).scheme !in listOf("http", "https")

    override fun dispatchUrl(webView: WebView, url: String) {
        try {
            webView.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            Timber.w(e, "no app opens %s", url)
        }
    }
}

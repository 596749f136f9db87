/*
 * Opens a full-screen WebView on the url from its intent, under the title that forUrlAndTitle puts
 * beside it.
 */
package com.stepstone.feature.login.presentation.webview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient

import com.stepstone.base.common.activity.SCActivity

/**
 * Shows a web page, the account creation page, under the title it is given.
 */
class SCCreateAccountActivity : SCActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The title is null when the intent lacks the extra.
        title = intent.getStringExtra(EXTRA_TITLE)
        setContentView(WebView(this).apply {
            // With a plain WebViewClient set, links load inside this WebView instead of being
            // handed to another app.
            webViewClient = WebViewClient()
            loadUrl(intent.getStringExtra(EXTRA_URL).orEmpty())
        })
    }

    companion object {
        private const val EXTRA_URL = "url"
        private const val EXTRA_TITLE = "title"

        fun forUrlAndTitle(context: Context, url: String, title: String): Intent =
            Intent(context, SCCreateAccountActivity::class.java).putExtra(EXTRA_URL, url).putExtra(EXTRA_TITLE, title)
    }
}

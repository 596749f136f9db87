package webclient

import android.graphics.Bitmap
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import urlhandler.UrlHandler

/**
 * Loads the pages of the app's web screens: a link that one of the handlers takes leaves the web view;
 * a page with a certificate error loads only as the policy allows.
 */
class AppWebViewClient(
    private val listener: WebViewClientListener,
    private val urlHandlers: Array<UrlHandler>,
    private val sslErrorPolicy: SslErrorPolicy
) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
        urlHandlers.any { it.handleUrl(view, request.url.toString()) }

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) = listener.onPageStarted(view, url, favicon)

    override fun onPageFinished(view: WebView, url: String) = listener.onPageFinished(url)

    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError?) {
        if (sslErrorPolicy.shouldProceed(view, handler, error)) handler.proceed() else handler.cancel()
    }
}

package urlhandler

import android.webkit.WebView

/**
 * Takes the links of a web page that the web view is not to load itself.
 */
interface UrlHandler {

    /**
     * True when the handler took the link.
     */
    fun handleUrl(webView: WebView, url: String): Boolean
}

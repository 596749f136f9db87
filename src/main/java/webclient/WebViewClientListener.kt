package webclient

import android.graphics.Bitmap
import android.webkit.WebView

/**
 * Hears a web view's pages start and finish loading.
 */
interface WebViewClientListener {

    fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
    }

    fun onPageFinished(url: String)
}

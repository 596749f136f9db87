package webclient

import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebView

/**
 * Whether a page whose certificate failed is loaded all the same.
 */
interface SslErrorPolicy {

    fun shouldProceed(view: WebView, handler: SslErrorHandler, error: SslError?): Boolean
}

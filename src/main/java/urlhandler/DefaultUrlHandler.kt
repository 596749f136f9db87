package urlhandler

import android.webkit.WebView

import com.stepstone.base.core.ui.webview.webclient.redirection.ExternalAppLinkDelegate
import com.stepstone.base.core.ui.webview.webclient.redirection.SCLinkBehaviourManager

/**
 * Links to other apps (mail, phone, stores) open those apps; web links stay in the web view.
 */
class DefaultUrlHandler : UrlHandler {

    private val linkBehaviourManager = SCLinkBehaviourManager().apply { addDelegates(ExternalAppLinkDelegate()) }

    override fun handleUrl(webView: WebView, url: String): Boolean =
        linkBehaviourManager.isUrlHandled(url).also { if (it) linkBehaviourManager.dispatchUrl(webView, url) }
}

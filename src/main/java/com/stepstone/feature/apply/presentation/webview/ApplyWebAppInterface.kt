/*
 * Receives calls from a web page's JavaScript and forwards them to two callbacks, set through
 * setApplyCallback and setNavigationCallback. Each @JavascriptInterface method hands its work to a
 * main-looper Handler, because WebView invokes these methods off the main thread. If a callback is
 * still null when the posted action runs, that action does nothing.
 */
package com.stepstone.feature.apply.presentation.webview

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface

import model.ApplyStatusModel

import pd.ApplyStatus

import toothpick.InjectConstructor

import webapp.ApplyWebAppCallback
import webapp.ApplyWebAppNavigationCallback

/**
 * The bridge a web apply page calls (as PLNativeBridge_AndroidWebAppInterfaceDefault) to tell the app
 * what happens on it; the app hears it on the main thread.
 */
@InjectConstructor
class ApplyWebAppInterface {

    private val mainThread = Handler(Looper.getMainLooper())
    private var applyCallback: ApplyWebAppCallback? = null
    private var navigationCallback: ApplyWebAppNavigationCallback? = null

    fun setApplyCallback(callback: ApplyWebAppCallback) {
        applyCallback = callback
    }

    fun setNavigationCallback(callback: ApplyWebAppNavigationCallback) {
        navigationCallback = callback
    }

    @JavascriptInterface
    fun onApplyClicked(applyId: String?) = post { applyCallback?.onApplyClicked(applyId) }

    /**
     * A sent application is reported as an APPLIED status that carries the application id, and the
     * id is also passed on its own.
     */
    @JavascriptInterface
    fun onApplicationSent(applicationId: String?) =
        post { applyCallback?.onApplyStatusChanged(ApplyStatusModel(ApplyStatus.APPLIED, applicationId), applicationId) }

    @JavascriptInterface
    fun closeForm() = post { applyCallback?.onFormClosed() }

    @JavascriptInterface
    fun loadUrl(url: String) = post { navigationCallback?.onLoadUrl(url) }

    /**
     * The callback fields are read when the action runs on the main thread, not when the page
     * makes the call.
     */
    private fun post(action: () -> Unit) {
        mainThread.post(action)
    }
}

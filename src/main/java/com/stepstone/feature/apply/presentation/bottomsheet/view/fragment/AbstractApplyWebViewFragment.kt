/*
 * Runs an apply flow inside a WebView and connects it to native code. setupWebView gives a WebView
 * a page client, a chrome client, a JavaScript bridge and a download listener, and each of them
 * reports back to this fragment. Permission results are forwarded to the chrome client and
 * download listener created there, and file chooser results go to the chrome client. Subclasses
 * set up the view model, keep the navigation bar state and decide how the flow ends. Apply
 * callbacks from the page either open the native apply form or report the finished apply to the
 * host activity.
 */
package com.stepstone.feature.apply.presentation.bottomsheet.view.fragment

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.URLUtil
import android.webkit.WebView
import android.widget.LinearLayout

import androidx.lifecycle.ViewModelProvider

import com.stepstone.base.common.component.SCWebViewNavigationBarComponent
import com.stepstone.base.common.entrypoint.SCApplyTypeDetails
import com.stepstone.base.common.entrypoint.SCWebApplyTypeDetails
import com.stepstone.base.common.fragment.SCFragment
import com.stepstone.base.core.common.os.SCDeviceApiLevelUtil
import com.stepstone.base.core.common.os.permissions.PermissionResultListener
import com.stepstone.base.core.common.os.permissions.SCSystemPermissionsMechanismProvider
import com.stepstone.base.core.ui.utils.webview.SCWebView
import com.stepstone.base.core.ui.utils.webview.download.DownloadRequestBuilder
import com.stepstone.base.core.ui.utils.webview.download.WebViewDownloadListener
import com.stepstone.base.domain.service.SCFeatureResolver
import com.stepstone.base.util.dependencies.provider.ViewModelFactory
import com.stepstone.feature.apply.R
import com.stepstone.feature.apply.databinding.ApplyWebViewFragmentBinding
import com.stepstone.feature.apply.presentation.bottomsheet.ApplyEmbeddedPresenter
import com.stepstone.feature.apply.presentation.bottomsheet.ApplyEmbeddedView
import com.stepstone.feature.apply.presentation.bottomsheet.navigator.ApplyFormsNavigator
import com.stepstone.feature.apply.presentation.bottomsheet.navigator.ApplyNavigator
import com.stepstone.feature.apply.presentation.bottomsheet.view.ApplyActivity
import com.stepstone.feature.apply.presentation.bottomsheet.view.ApplyFormHost
import com.stepstone.feature.apply.presentation.bottomsheet.view.ApplyWebFormView
import com.stepstone.feature.apply.presentation.bottomsheet.viewmodel.ApplySharedViewModel
import com.stepstone.feature.apply.presentation.webview.ApplyWebAppInterface

import di.DependencyResolver

import app.settings.resources.FeatureFlag

import holder.ValueHolder

import java.net.URL

import logging.Logger

import model.ApplyStatusModel
import model.ListingModel

import permissionmodel.PermissionModel

import toothpick.ktp.delegate.inject

import urlhandler.DefaultUrlHandler
import urlhandler.UrlHandler

import webapp.ApplyWebAppCallback
import webapp.ApplyWebAppNavigationCallback

import webchrome.AppWebChromeClient

import webclient.AppWebViewClient
import webclient.SslErrorPolicy
import webclient.WebViewClientListener

/**
 * The host activity must be both an ApplyActivity and an ApplyFormHost, because onAttach and
 * onActivityCreated cast it to these types. setupWebView needs binding, so it can run only after
 * onCreateView.
 */
abstract class AbstractApplyWebViewFragment :
    SCFragment(),
    ApplyEmbeddedView,
    ApplyWebFormView,
    WebViewClientListener,
    ApplyWebAppCallback,
    ApplyWebAppNavigationCallback,
    PermissionResultListener {

    protected val embeddedPresenter: ApplyEmbeddedPresenter by inject()
    protected val navigator: ApplyNavigator by inject()
    protected val featureResolver: SCFeatureResolver by inject()
    protected val applyFormsNavigator: ApplyFormsNavigator by inject()
    private val applyWebAppInterface: ApplyWebAppInterface by inject()
    private val deviceApiLevelUtil: SCDeviceApiLevelUtil by inject()

    lateinit var binding: ApplyWebViewFragmentBinding
    protected var applyFormHost: ApplyFormHost? = null
        private set

    /**
     * Holds the WebView only once setupWebView has finished with it. Every use reads it with a
     * safe call, so those calls do nothing while no view is held.
     */
    protected var webViewHolder = ValueHolder<SCWebView>()
        private set

    /**
     * Lazy, and it goes through sharedViewModel, so it needs an attached activity on first read in
     * setupWebView or onApplyClicked.
     */
    private val applyTypeDetails: SCApplyTypeDetails by lazy { sharedViewModel.applyTypeDetails }

    /**
     * Scoped to the activity, so fragments of the same activity share one instance.
     */
    private val sharedViewModel: ApplySharedViewModel by lazy {
        ViewModelProvider(requireActivity(), DependencyResolver.getInstance(ViewModelFactory::class.java)).get(
            ApplySharedViewModel::class.java
        )
    }

    private var webChromeClient: AppWebChromeClient? = null

    private var permissionsProvider: SCSystemPermissionsMechanismProvider? = null

    private var downloadListener: WebViewDownloadListener? = null

    /**
     * Set when setupWebView receives a WebView that is still loading. The next onPageFinished then
     * clears history, so back navigation starts at that page.
     */
    private var pendingClearHistory = false

    lateinit var webApplyFormNavigationBar: SCWebViewNavigationBarComponent

    abstract fun updateNavigationState()

    abstract fun initViewModel()

    abstract fun finishApply()

    override fun getLayoutResId(): Int = R.layout.apply_web_view_fragment

    /**
     * Either receiver is still null before setupWebView runs, and the result is then dropped for
     * it.
     */
    override fun onPermissionGranted(permissionModel: PermissionModel) {
        webChromeClient?.onPermissionGranted(permissionModel)
        downloadListener?.onPermissionGranted(permissionModel)
    }

    override fun onPermissionRevoked(permissionModel: PermissionModel) {
        webChromeClient?.onPermissionRevoked(permissionModel)
        downloadListener?.onPermissionRevoked(permissionModel)
    }

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        super<WebViewClientListener>.onPageStarted(view, url, favicon)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initViewModel()
        embeddedPresenter.attachView(this)
        // Stored so that setupWebView can use it instead of casting the context. A host that is
        // not an ApplyActivity throws ClassCastException here.
        setPermissionsProvider(requireActivity() as ApplyActivity)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        applyFormHost = requireActivity() as ApplyFormHost
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Logger.debug("onCreateView: $this")
        trackerManager.leaveBreadcrumb("Creating view for fragment: ${javaClass.simpleName}")
        binding = ApplyWebViewFragmentBinding.inflate(inflater, container, false)
        // Looked up by id on the inflated root rather than through a binding property.
        webApplyFormNavigationBar =
            binding.root.findViewById(R.id.webApplyFormNavigationBar)
        return binding.root
    }

    override fun onLoadUrl(url: String) {
        // Posting runs the load on the WebView's UI thread after its queued work. If no WebView is
        // held yet, the URL is dropped.
        webViewHolder.get()?.post {
            loadUrlOnView(this, url)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        embeddedPresenter.detachView()
    }

    override fun onDetach() {
        super.onDetach()
        // Completes any open file chooser as cancelled, so the page's file callback is not left
        // without an answer after the fragment leaves.
        webChromeClient?.onFileChooserResult(Activity.RESULT_CANCELED, null)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only results of the request started by the web chrome client are handled here
        if (requestCode == ApplyActivity.FILE_CHOOSER_REQUEST) {
            // Any other request code is ignored, and super is not called.
            webChromeClient?.onFileChooserResult(resultCode, data)
        }
    }

    override fun onFormClosed() {
        finishApply()
    }

    override fun onApplyClicked(applyId: String?) {
        // Nothing happens when the apply type details say no form should open.
        if (applyTypeDetails.shouldOpenApplyForm()) {
            navigator.openApplyForm(
                applyTypeDetails.getListingModel(),
                binding.applyBottomSheetView,
                "0",
                applyId,
                applyTypeDetails.getApplyOrigin()
            )
        }
    }

    override fun onApplyStatusChanged(applyStatusModel: ApplyStatusModel, applyId: String?) {
        // findActivity may return null, and then only the host notification and finishApply run.
        findActivity()?.setResult(Activity.RESULT_OK)
        applyFormHost?.onApplyCompleted(applyStatusModel)
        finishApply()
    }

    /**
     * Removing the view from its old parent first lets the same WebView be moved between
     * containers. addView on a view that still has a parent would throw IllegalStateException.
     */
    fun setupWebView(webView: SCWebView) {
        (webView.parent as ViewGroup?)?.removeView(webView)

        if (applyTypeDetails !is SCWebApplyTypeDetails) {
            // For types other than SCWebApplyTypeDetails, the view goes in at index 1 with weight
            // 1 so it fills the rest of the bottom sheet. The cast assumes LinearLayout layout
            // params. For SCWebApplyTypeDetails the view is not added here.
            binding.applyBottomSheetView.addView(webView, 1)
            val params = webView.layoutParams as LinearLayout.LayoutParams
            params.weight = 1f
            webView.layoutParams = params
        }

        // The fragment is the client listener, so page events such as onPageFinished come back to
        // this class.
        webView.webViewClient = AppWebViewClient(
            this,
            arrayOf<UrlHandler>(DefaultUrlHandler()),
            object : SslErrorPolicy {
                override fun shouldProceed(
                    view: WebView,
                    handler: SslErrorHandler,
                    error: SslError?
                ): Boolean {
                    return featureResolver.isEnabled(FeatureFlag.BYPASS_HTTPS_CERTIFICATE)
                }
            }
        )
        webChromeClient = AppWebChromeClient(
            requireActivity(),
            permissionsProvider ?: context as SCSystemPermissionsMechanismProvider
        )
        webView.webChromeClient = webChromeClient
        // Both callbacks are set before the bridge is exposed to the page, so calls from the page
        // reach this fragment.
        applyWebAppInterface.setApplyCallback(this)
        applyWebAppInterface.setNavigationCallback(this)
        webView.addJavascriptInterface(
            applyWebAppInterface,
            "PLNativeBridge_AndroidWebAppInterfaceDefault"
        )
        // Uses the application context taken from the WebView, not the fragment's context.
        downloadListener = WebViewDownloadListener(
            webView.context.applicationContext as Application,
            permissionsProvider ?: context as SCSystemPermissionsMechanismProvider,
            DownloadRequestBuilder(),
            deviceApiLevelUtil
        )
        webView.setDownloadListener(downloadListener)
        updateNavigationState()
        // Example: a view handed over at progress 60 sets the flag, so history is cleared when
        // that load finishes. At progress 100 nothing is pending and history is kept.
        if (webView.progress < 100)
            pendingClearHistory = true
        webViewHolder.set(webView)
    }

    override fun onPageFinished(url: String) {
        if (pendingClearHistory) {
            webViewHolder.get()?.clearHistory()
            pendingClearHistory = false
        }
        // Runs after every finished page, so the back and forward state follows the WebView.
        updateNavigationState()
    }

    open fun updateHeaderHost(url: String?) {
        if (URLUtil.isValidUrl(url)) {
            binding.applyHeader.setHost(URL(url).host)
        }
    }

    /**
     * Delegates straight to the presenter attached in onActivityCreated.
     */
    fun startApply(listingModel: ListingModel, saveJob: Boolean, applyId: String?) {
        embeddedPresenter.startApply(listingModel, saveJob, applyId)
    }

    /**
     * Takes the fragment explicitly and reads its holder when the posted block runs. The header is
     * updated with the same URL whether or not a WebView was there to load it.
     */
    private fun loadUrlOnView(fragment: AbstractApplyWebViewFragment, url: String) {
        fragment.webViewHolder.get()?.loadUrl(url)
        fragment.updateHeaderHost(url)
    }

    private fun setPermissionsProvider(permissionsProvider: SCSystemPermissionsMechanismProvider) {
        this.permissionsProvider = permissionsProvider
    }
}

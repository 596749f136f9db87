/*
 * Builds the web apply form at runtime. A web view is added to the bottom sheet view, and the
 * apply-now view model, given the listing, search parameters and source screen from the shared
 * view model, emits the url and headers to load. The navigation bar's back button steps back in
 * the web view and is enabled only while the web view has history; its close button closes the
 * form. When a page finishes at full progress, the fully-loaded handler is told.
 */
package com.stepstone.feature.apply.presentation.bottomsheet.view.fragment

import android.widget.LinearLayout

import androidx.lifecycle.ViewModelProvider

import com.stepstone.base.core.singlelisting.presentation.view.widget.applynow.viewmodel.ApplyNowComponentViewModel
import com.stepstone.base.core.ui.utils.webview.SCWebView
import com.stepstone.base.core.ui.webview.webclient.SCWebViewFullyLoadedHandler
import com.stepstone.base.util.dependencies.provider.ViewModelFactory
import com.stepstone.feature.apply.presentation.bottomsheet.viewmodel.ApplySharedViewModel

import container.ListingContainer

import di.DependencyResolver

import toothpick.ktp.delegate.inject

/**
 * The web apply form: the listing's apply page, loaded with the headers that the apply-now view model
 * gives it (the signed-in user's, for the app's own sites) in a web view under the form's header.
 */
class ApplyWebViewFragment : AbstractApplyWebViewFragment(), ListingContainer {

    private val fullyLoadedHandler: SCWebViewFullyLoadedHandler by inject()

    /**
     * Scoped to this fragment, unlike the shared view model, which comes from the activity.
     */
    private val applyNowViewModel: ApplyNowComponentViewModel by lazy {
        ViewModelProvider(this, DependencyResolver.getInstance(ViewModelFactory::class.java, requireActivity()))
            .get(ApplyNowComponentViewModel::class.java)
    }

    override fun initViewModel() {
        val applyData = ViewModelProvider(requireActivity(), DependencyResolver.getInstance(ViewModelFactory::class.java, requireActivity()))
            .get(ApplySharedViewModel::class.java).applyTypeDetails.applyData
        val webView = SCWebView(requireContext())
        setupWebView(webView)
        // A height of 0 with weight 1 makes the web view take the space left in the bottom sheet
        // view.
        binding.applyBottomSheetView.addView(webView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        webApplyFormNavigationBar.setOnBackClickListener { webView.goBack() }
        webApplyFormNavigationBar.setOnCloseClickListener(::onFormClosed)
        applyNowViewModel.initialize(applyData.listing, applyData.searchParams, applyData.sourceScreen, this)
        // Each emitted pair loads the url with its headers and updates the host shown in the
        // header.
        applyNowViewModel.resultLiveData.observe(viewLifecycleOwner) { (url, headers) ->
            webView.loadUrl(url, headers)
            updateHeaderHost(url)
        }
        applyNowViewModel.startApply()
    }

    override fun updateNavigationState() {
        // A missing web view, or one without history, disables back.
        webApplyFormNavigationBar.setBackEnabled(webViewHolder.get()?.canGoBack() == true)
    }

    override fun onPageFinished(url: String) {
        super.onPageFinished(url)
        // Only a page at progress 100 counts as fully loaded.
        webViewHolder.get()?.takeIf { it.progress == 100 }?.let(fullyLoadedHandler::onFullyLoaded)
    }

    /**
     * Ending the apply finishes the whole activity.
     */
    override fun finishApply() = requireActivity().finish()
}

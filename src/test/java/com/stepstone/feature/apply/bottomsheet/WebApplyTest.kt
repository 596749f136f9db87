/*
 * Checks what the web apply flow loads and what the app does when the page reports an application.
 * An EXTERNAL listing is opened through ApplyTestSupport, and its sheet's WebView is inspected
 * through Robolectric's shadow. The JavaScript bridge is called directly in place of the page. An
 * INTERNAL listing is checked one step earlier, at ApplyNowComponentViewModel, whose result holds
 * the URL and headers produced after a login event.
 */
package com.stepstone.feature.apply.bottomsheet

import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView

import auth.AuthEvent

import com.stepstone.base.core.singlelisting.presentation.view.widget.applynow.viewmodel.ApplyNowComponentViewModel
import com.stepstone.base.data.repository.SCUserListingsRepository
import com.stepstone.base.util.dependencies.provider.ViewModelFactory
import com.stepstone.feature.apply.ApplyTestSupport
import com.stepstone.feature.apply.ApplyTestSupport.idleUntil
import com.stepstone.feature.apply.ApplyTestSupport.logIn
import com.stepstone.feature.apply.presentation.success.view.complete.ApplyCompleteActivity
import com.stepstone.feature.apply.presentation.webview.ApplyWebAppInterface
import com.wl.jobsite.R

import container.ListingContainer

import di.DependencyResolver

import model.ApplyType
import model.Listing
import model.ListingModel

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

import pd.ApplyStatus

import server.Backend

/**
 * The web apply form: the page it loads, with which headers, and the page telling the app that the
 * application is made.
 */
@RunWith(RobolectricTestRunner::class)
class WebApplyTest {

    private lateinit var backend: Backend
    /**
     * Read once per test instance and used for shared preferences and resource strings.
     */
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun startBackend() {
        backend = ApplyTestSupport.startBackend()
        logIn()
    }

    @After
    fun stopBackend() = backend.stop()

    /**
     * Every listing's apply URL ends with its id, so the loaded URL can be checked per listing.
     */
    private fun listing(id: String, applyType: ApplyType) =
        ListingModel(Listing(id, "Backend Developer Java", "Kontor Software GmbH", "Hamburg, Germany", applyType = applyType,
            applyUrl = "https://jobs.example.com/apply/$id"))

    @Test
    fun anExternalApplyPageLoadsWithoutTheUsersHeadersAndItsSentApplicationLeadsToTheApplyCompleteScreen() {
        val form = ApplyTestSupport.openApplyFlow(listing("1005", ApplyType.EXTERNAL))
        val sheet = form.findViewById<ViewGroup>(R.id.applyBottomSheetView)
        // The sheet gains the WebView as its second child asynchronously, so index 1 is read only
        // once both children exist.
        idleUntil { sheet.childCount == 2 }
        val webView = sheet.getChildAt(1) as WebView
        idleUntil { shadowOf(webView).lastLoadedUrl != null }
        assertEquals("https://jobs.example.com/apply/1005", shadowOf(webView).lastLoadedUrl)
        // An empty header map shows that neither an Authorization nor an ApiKey header goes to the
        // external host.
        assertEquals(emptyMap<String, String>(), shadowOf(webView).lastAdditionalHttpHeaders)
        // The header shows only the host part of the apply URL.
        assertEquals("jobs.example.com", form.findViewById<TextView>(R.id.applyHeaderHost).text.toString())

        // Looks up the bridge by the name it is registered under, then calls its callback directly
        // with an application id.
        val bridge = shadowOf(webView).getJavascriptInterface("PLNativeBridge_AndroidWebAppInterfaceDefault") as ApplyWebAppInterface
        bridge.onApplicationSent("W-7")
        idleUntil { form.isFinishing }
        assertEquals(ApplyCompleteActivity::class.java.name, shadowOf(form).nextStartedActivity.component!!.className)
        val applied = DependencyResolver.getInstance(SCUserListingsRepository::class.java).find("1005")!!
        // The id the page passed is stored as the application id, paired with APPLIED, for that
        // listing.
        assertEquals(ApplyStatus.APPLIED to "W-7", applied.applyStatus to applied.applicationDetails.applicationId)
    }

    @Test
    fun anInternalApplyPageGetsTheUsersTokenThenTheApiKeyOnceTheSessionIsRenewed() {
        // A known access token is stored so the Authorization header can be compared exactly.
        context.getSharedPreferences("preferences", 0).edit().putString("userToken", "access-1").commit()
        val viewModel = DependencyResolver.getInstance(ViewModelFactory::class.java).create(ApplyNowComponentViewModel::class.java)
        // The container's start methods do nothing, since only the view model's result is checked.
        viewModel.initialize(listing("1002", ApplyType.INTERNAL), null, null, object : ListingContainer {
            override fun startActivityForResult(intent: android.content.Intent, requestCode: Int) = Unit
            override fun startActivityForResult(intent: android.content.Intent, requestCode: Int, options: android.os.Bundle?) = Unit
        })

        // Delivers a LoggedIn event through the view model's own observer, which leads it to
        // publish the URL and headers.
        viewModel.AuthEventObserver().onNext(AuthEvent.LoggedIn)
        idleUntil { viewModel.resultLiveData.value != null }

        val (url, headers) = viewModel.resultLiveData.value!!
        assertEquals("https://jobs.example.com/apply/1002", url)
        // toList follows the map's iteration order, so the assertion also fixes the order of the
        // two headers. The ApiKey value comes from the app's string resource.
        assertEquals(listOf("Authorization" to "Bearer access-1", "ApiKey" to context.getString(R.string.sc_settings_api_key)), headers.toList())
    }
}

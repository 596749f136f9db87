package com.stepstone.feature.apply

import android.content.Intent
import android.os.Looper

import ca.ListingScreenIntentFactory
import ca.LoginScreenIntentFactory

import com.stepstone.base.app.SCApplication
import com.stepstone.base.common.entrypoint.SCListingScreenEntryPoint
import com.stepstone.base.common.entrypoint.SCLoginFlowEntryPoint
import com.stepstone.base.core.singlelisting.presentation.view.SCListingActivity
import com.stepstone.base.util.SCSessionUtil
import com.stepstone.feature.apply.presentation.bottomsheet.view.ApplyActivity

import di.DependencyResolver

import model.ListingModel

import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

import com.google.gson.JsonParser

import server.Backend

import toothpick.Toothpick
import toothpick.config.Module

import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/**
 * What the listing and apply tests share: the backend stand-in, a session stored as the login flow
 * stores it, and a login screen that only records why it was opened (the login flow is another area's).
 */
object ApplyTestSupport {

    val loginEntryPoints = mutableListOf<SCLoginFlowEntryPoint>()

    private lateinit var backend: Backend

    private val preferences get() = RuntimeEnvironment.getApplication().getSharedPreferences("preferences", 0)

    fun startBackend(): Backend {
        loginEntryPoints.clear()
        Toothpick.openScope(SCApplication.ROOT_SCOPE).installTestModules(object : Module() {
            init {
                bind(LoginScreenIntentFactory::class.java).toInstance(object : LoginScreenIntentFactory {
                    override fun createAccountIntent() = Intent("createAccount")
                    override fun connectedAccountsIntent() = Intent("connectedAccounts")
                    override fun loginFlowIntent(loginFlowEntryPoint: SCLoginFlowEntryPoint): Intent {
                        loginEntryPoints.add(loginFlowEntryPoint)
                        return Intent("loginFlow")
                    }
                })
            }
        })
        backend = Backend.start()
        preferences.edit().putString("hostPref", backend.url).commit()
        return backend
    }

    /**
     * The apply flow of the listing, as its listing screen's "Apply now" opens it for a logged-in user.
     */
    fun openApplyFlow(listing: ListingModel): ApplyActivity {
        val listingIntent = DependencyResolver.getInstance(ListingScreenIntentFactory::class.java)
            .selectedListing(listing.serverId, listing, null, SCListingScreenEntryPoint.ResultListCallToAction.CompleteApplication)
        val listingScreen = Robolectric.buildActivity(SCListingActivity::class.java, listingIntent).setup().get()
        val applyIntent = shadowOf(listingScreen).nextStartedActivityForResult.intent
        return Robolectric.buildActivity(ApplyActivity::class.java, applyIntent).setup().get()
    }

    /**
     * Signs a user of the stand-in's data in and stores the session as the login flow does.
     */
    fun logIn() {
        val connection = URL("${backend.url}/oauth/token").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.outputStream.use {
            it.write("""{"grantType":"password","username":"anna.schmidt@example.com","password":"berlin2024"}""".toByteArray())
        }
        val tokens = JsonParser.parseString(connection.inputStream.reader().readText()).asJsonObject
        preferences.edit()
            .putString(SCSessionUtil.REFRESH_TOKEN_KEY, tokens["refreshToken"].asString)
            .putString("userToken", tokens["accessToken"].asString)
            .commit()
    }

    /**
     * Forgets the user's access token, so the stand-in refuses the user's calls.
     */
    fun loseAccessToken() {
        preferences.edit().remove("userToken").commit()
    }

    /**
     * Lets background work (network calls) finish and reach the main thread, until the condition holds.
     */
    fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition()) return
            Thread.sleep(20)
        }
        error("still waiting after 10 s")
    }
}

/*
 * A singleton that configures Selligent and sends user and login events through the API wrapper.
 * User data is read fresh from TrackingParamsProvider each time it is sent, so events reflect
 * current values. Configuration takes credentials from string resources plus the install referrer.
 * Login events are built and sent in two steps: the wrapper creates the event, then sends it.
 */
package com.stepstone.base.core.tracking.reporter

import android.app.Application

import com.stepstone.base.core.common.extension.putEntry
import com.stepstone.base.core.tracking.R
import com.stepstone.base.core.tracking.TrackingParamsProvider
import com.stepstone.base.core.tracking.wrapper.SCSelligentApiWrapper

import java.util.Hashtable

import javax.inject.Singleton

import toothpick.InjectConstructor

@Singleton
@InjectConstructor
class SCSelligentReporter(
    private val application: Application,
    private val trackingParamsProvider: TrackingParamsProvider,
    private val apiWrapper: SCSelligentApiWrapper
) {

    /**
     * Collects five user fields in a LinkedHashMap, then copies them into the Hashtable that event
     * creation takes.
     */
    private fun buildUserParams(): Hashtable<String, String> =
        Hashtable(LinkedHashMap<String, String>().apply {
            putEntry("USERHASHID", trackingParamsProvider.userHashId)
            putEntry("APP_LANG", trackingParamsProvider.currentLanguage)
            // The boolean opt-in is sent as the text "true" or "false".
            putEntry("IJM_OPTIN", trackingParamsProvider.ijmOptIn.toString())
            putEntry(
                "APP_COUNTRY",
                trackingParamsProvider.currentCountryCode
            )
            putEntry("APP_VERSION", trackingParamsProvider.appVersion)
        })

    fun configureService() {
        // The URL, client id and key all come from string resources rather than code.
        val webServiceUrl = application.getString(R.string.sc_settings_selligent_web_service_url)
        val clientId = application.getString(R.string.sc_settings_selligent_client_id)
        val privateKey = application.getString(R.string.sc_settings_selligent_private_key)
        apiWrapper.configure(
            webServiceUrl,
            clientId,
            privateKey,
            trackingParamsProvider.installReferrer
        )
    }

    fun sendUserData() {
        // Params are rebuilt on each call, so a changed language or login shows up in the next
        // event.
        val params = buildUserParams()
        val selligentEvent = apiWrapper.createCustomEvent(params)
        apiWrapper.sendCustomEvent(selligentEvent)
    }

    fun syncOptIn() {
        // Nothing is sent for logged-out users. For a logged-in user the email must be non-null,
        // or the !! throws NullPointerException.
        if (trackingParamsProvider.isUserLoggedIn) {
            sendEmailEvent(trackingParamsProvider.userEmail!!)
        }
    }

    fun sendEmailSubscription(email: String) {
        // This sends the same login event that sendEmailEvent does for the given address.
        val selligentEvent = apiWrapper.createLoginEvent(email)
        apiWrapper.sendLoginEvent(selligentEvent)
    }

    fun sendEmailEvent(email: String) {
        val selligentEvent = apiWrapper.createLoginEvent(email)
        apiWrapper.sendLoginEvent(selligentEvent)
    }
}

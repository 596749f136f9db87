/*
 * Configures the Selligent SDK, and builds and sends its events as a singleton. configure fills an
 * l1 with the URL, client id, private key and k1.Notification. It then clears e1.J and passes the
 * log level, the configuration and the Application to the object from e1.x(). sendEvent uses the
 * same e1.x() object.
 */
package com.stepstone.base.core.tracking.wrapper

import android.app.Application
import com.selligent.sdk.e1
import com.selligent.sdk.f0
import com.selligent.sdk.j0
import com.selligent.sdk.k1
import com.selligent.sdk.l1
import com.selligent.sdk.w0
import com.selligent.sdk.x0
import java.util.Hashtable
import javax.inject.Singleton
import m.a.a
import toothpick.InjectConstructor

@InjectConstructor
@Singleton
class SCSelligentApiWrapper(private val application: Application) {

    fun configure(webServiceUrl: String, clientId: String, privateKey: String, logLevel: Int) {
        val configuration = l1().apply {
            b = webServiceUrl
            c = clientId
            d = privateKey
            i = k1.Notification
        }

        // Cleared before the e1.x() calls below, so the flag is already false when the log level
        // and configuration are applied.
        e1.J = false
        e1.x().apply {
            a(logLevel)
            a(configuration, application)
        }
    }

    fun createCustomEvent(data: Hashtable<String, String>): j0 =
        j0(data, createCallback("Custom event"))

    fun sendEvent(event: j0) {
        e1.x().a(event)
    }

    /**
     * Login and logout events carry an empty Hashtable next to the email. Only custom events carry
     * data from the caller.
     */
    fun createLoginEvent(email: String): w0 =
        w0(email, Hashtable(), createCallback("Login event"))

    fun createLogoutEvent(email: String): x0 =
        x0(email, Hashtable(), createCallback("Logout event"))

    private fun createCallback(eventName: String): f0 =
        EventCallback(eventName)

    /**
     * Puts the event name, such as "Custom event", into both messages, so each event's outcome can
     * be told apart. The outcome is either a result string or a response code with an exception.
     */
    private class EventCallback(private val eventName: String) : f0 {
        override fun a(result: String) =
            a.c("Selligent SDK: $eventName sent with: $result")

        override fun a(responseCode: Int, exception: Exception) =
            a.b(exception, "Selligent SDK: $eventName failed with response code: $responseCode")
    }
}

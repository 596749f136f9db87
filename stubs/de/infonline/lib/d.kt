package de.infonline.lib

import android.content.Context

/**
 * Stand-in for the session of the INFOnline (IVW) audience-measurement SDK, which is not served:
 * only the members the app calls, under the names it calls them by. It measures nothing and sends
 * nothing.
 */
object d {

    fun a(context: Context, offerIdentifier: String, debug: Boolean) {}

    fun a(eventType: b, category: String, comment: String) {}

    fun r() {}

    fun s() {}

    fun v() {}
}

/*
 * Gives the de.infonline.lib calls named methods for sessions, sending, view events and offers as
 * a singleton.
 */
package com.stepstone.base.core.tracking.wrapper

import android.content.Context
import de.infonline.lib.b
import de.infonline.lib.d
import javax.inject.Singleton
import timber.log.Timber
import toothpick.InjectConstructor

@Singleton
@InjectConstructor
class SCIVWApiWrapper {

    fun startSession() {
        d.r()
    }

    fun stopSession() {
        d.s()
    }

    fun sendData() {
        d.v()
    }

    /**
     * Appeared and disappeared events share sendEvent, so both log at debug level first, and
     * comment falls back to an empty string.
     */
    fun trackDisappeared(category: String, comment: String = "") {
        sendEvent(b.ViewDisappeared, category, comment)
    }

    fun trackAppeared(category: String, comment: String = "") {
        sendEvent(b.ViewAppeared, category, comment)
    }

    fun trackOffer(context: Context, offerIdentifier: String) {
        // Every offer passes false as the third argument.
        d.a(context, offerIdentifier, false)
    }

    private fun sendEvent(eventType: b, category: String, comment: String) {
        Timber.d("Tracking IVW event: $category, eventType: $eventType")
        d.a(eventType, category, comment)
    }
}

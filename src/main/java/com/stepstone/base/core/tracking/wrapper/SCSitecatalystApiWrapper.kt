package com.stepstone.base.core.tracking.wrapper

import android.app.Activity
import android.content.Context
import com.adobe.mobile.c
import com.adobe.mobile.l_2
import javax.inject.Singleton
import m.a.a

@Singleton
class SCSitecatalystApiWrapper {

    /**
     * This is read on every access and never cached here.
     */
    val visitorId: String
        get() = c.a()

    fun attachContext(context: Context) {
        l_2.a(context)
    }

    fun attachActivity(activity: Activity) {
        l_2.a(activity)
    }

    fun setLogLevel(logLevel: Int) {
        l_2.a(logLevel)
    }

    fun setOptedOut(isOptedOut: Boolean) {
        l_2.a(isOptedOut)
    }

    /**
     * State and action calls log their full context data before sending it.
     */
    fun trackState(state: String, contextData: Map<String, String>) {
        a.a("Tracking Sitecatalyst state: %s, data: %s", state, contextData)
        c.b(state, contextData)
    }

    fun trackAction(action: String, contextData: Map<String, String>) {
        a.a("Tracking Sitecatalyst action: %s, data: %s", action, contextData)
        c.a(action, contextData)
    }

    fun clearTracking() {
        l_2.a()
    }

    /**
     * The whole referrer string is logged before it is processed.
     */
    fun processInstallReferrer(installReferrer: String) {
        a.a("Processing install referrer: $installReferrer")
        c.a(installReferrer)
    }
}

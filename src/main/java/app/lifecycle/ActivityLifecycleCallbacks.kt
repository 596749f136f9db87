/*
 * Lifecycle listener with empty default bodies for most activity events, so implementers override
 * only what they need. onInstallReferrer, onSessionStart and onSessionEnd have no default and must
 * be implemented.
 */
package app.lifecycle

import android.app.Activity
import installreferrer.InstallReferrerDetails
import com.stepstone.base.core.tracking.referrer.ReferrerDetailsModel

interface ActivityLifecycleCallbacks {

    fun onActivityStarted(activity: Activity) {}

    fun onActivityStopped(activity: Activity) {}

    fun onActivityResumed(activity: Activity) {}

    fun onActivityPaused(activity: Activity) {}
    fun onActivityCreated(activity: Activity) {}
    fun onInstallReferrer(installReferrer: InstallReferrerDetails)

    fun onSessionStart()

    fun onSessionEnd()
    fun onActivityDestroyed(activity: Activity) {}

    fun onReferrerDetails(referrerDetailsModel: ReferrerDetailsModel) {}
    fun onAppBackground() {}
    /**
     * Defaults to false unless an implementer overrides it.
     */
    val isTrackingEnabled: Boolean get() = false
}

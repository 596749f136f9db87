package zd

import ae.ComponentsHolder

import com.android.volley.Request
import com.stepstone.base.network.generic.SCWriteRequest

/**
 * Registers the device for push notifications: POST /registrations on the PNS host.
 */
class PushRegistrationRequest(
    requestComponents: ComponentsHolder<*, *>,
    pushId: String,
    userToken: String?,
    appName: String
) : SCWriteRequest(
    requestComponents,
    Request.Method.POST,
    "/registrations",
    mapOf("pushId" to pushId, "userToken" to userToken, "appName" to appName)
)

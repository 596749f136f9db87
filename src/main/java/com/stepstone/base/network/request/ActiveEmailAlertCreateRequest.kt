package com.stepstone.base.network.request

import ae.ComponentsHolder

import com.android.volley.Request
import com.stepstone.base.api.ActiveEmailAlertApi
import com.stepstone.base.network.generic.SCWriteRequest

/**
 * Switches on the e-mail alerts of a confirmed address: POST /alerts/email.
 */
class ActiveEmailAlertCreateRequest(
    requestComponents: ComponentsHolder<*, *>,
    activeEmailAlertApi: ActiveEmailAlertApi
) : SCWriteRequest(requestComponents, Request.Method.POST, "/alerts/email", activeEmailAlertApi)

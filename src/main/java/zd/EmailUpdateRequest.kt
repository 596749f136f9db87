package zd

import ae.ComponentsHolder

import com.android.volley.Request
import com.stepstone.base.network.generic.SCWriteRequest

/**
 * Changes the user's e-mail address: PUT /profile/email.
 */
class EmailUpdateRequest(
    requestComponents: ComponentsHolder<*, *>,
    email: String
) : SCWriteRequest(requestComponents, Request.Method.PUT, "/profile/email", mapOf("email" to email))

package zd

import ae.ComponentsHolder

import com.android.volley.Request
import com.stepstone.base.network.generic.SCWriteRequest

/**
 * Sends a confirmation e-mail to the address: POST /users/verification.
 */
class EmailVerificationRequest(
    requestComponents: ComponentsHolder<*, *>,
    email: String
) : SCWriteRequest(
    requestComponents,
    Request.Method.POST,
    "/users/verification",
    mapOf("email" to email)
)

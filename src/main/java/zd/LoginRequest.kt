package zd

import ae.ComponentsHolder

import com.android.volley.Request
import com.fasterxml.jackson.databind.JsonNode
import com.stepstone.base.network.generic.SCRequest

/**
 * Signs in with e-mail and password; the answer holds the tokens: POST /oauth/token.
 */
class LoginRequest(
    requestComponents: ComponentsHolder<*, *>,
    username: String,
    password: String,
    loginFlow: String
) : SCRequest<JsonNode>(
    requestComponents,
    Request.Method.POST,
    "/oauth/token",
    emptyMap(),
    mapOf("grantType" to "password", "username" to username, "password" to password, "loginFlow" to loginFlow),
    JsonNode::class.java
)

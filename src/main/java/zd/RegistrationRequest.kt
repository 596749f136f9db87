package zd

import ae.ComponentsHolder

import com.android.volley.Request
import com.fasterxml.jackson.databind.JsonNode
import com.stepstone.base.network.generic.SCRequest

/**
 * Creates an account; the answer holds the tokens: POST /users.
 */
class RegistrationRequest(
    requestComponents: ComponentsHolder<*, *>,
    email: String,
    firstName: String,
    lastName: String,
    flow: String
) : SCRequest<JsonNode>(
    requestComponents,
    Request.Method.POST,
    "/users",
    emptyMap(),
    mapOf("email" to email, "firstName" to firstName, "lastName" to lastName, "flow" to flow),
    JsonNode::class.java
)

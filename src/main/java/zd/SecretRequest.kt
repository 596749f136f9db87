package zd

import ae.ComponentsHolder

import com.android.volley.Request
import com.fasterxml.jackson.databind.JsonNode
import com.stepstone.base.network.generic.SCRequest

/**
 * Signs in with the secret of a magic link; the answer holds the tokens: POST /oauth/secret.
 */
class SecretRequest(
    requestComponents: ComponentsHolder<*, *>,
    secret: String
) : SCRequest<JsonNode>(
    requestComponents,
    Request.Method.POST,
    "/oauth/secret",
    emptyMap(),
    mapOf("secret" to secret),
    JsonNode::class.java
)

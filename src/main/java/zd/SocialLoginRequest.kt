package zd

import ae.ComponentsHolder

import com.android.volley.Request
import com.fasterxml.jackson.databind.JsonNode
import com.stepstone.base.network.generic.SCRequest

/**
 * Signs in with a social network's access token; the answer holds the tokens: POST /oauth/social.
 */
class SocialLoginRequest(
    requestComponents: ComponentsHolder<*, *>,
    socialLoginProvider: String,
    accessToken: String
) : SCRequest<JsonNode>(
    requestComponents,
    Request.Method.POST,
    "/oauth/social",
    emptyMap(),
    mapOf("provider" to socialLoginProvider, "accessToken" to accessToken),
    JsonNode::class.java
)

package com.stepstone.base.network.request

import ae.ComponentsHolder

import com.android.volley.Request
import com.fasterxml.jackson.databind.JsonNode
import com.stepstone.base.network.generic.SCRequest

/**
 * Renews the tokens with the refresh token; the answer holds the new tokens: POST /oauth/token.
 */
class SCRefreshOAuthTokensRequest(
    requestComponents: ComponentsHolder<*, *>,
    refreshToken: String,
    fromMagicLink: Boolean = false
) : SCRequest<JsonNode>(
    requestComponents,
    Request.Method.POST,
    "/oauth/token",
    emptyMap(),
    mapOf("grantType" to "refresh_token", "refreshToken" to refreshToken, "fromMagicLink" to fromMagicLink),
    JsonNode::class.java
)

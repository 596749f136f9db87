package com.stepstone.base.network.generic

import ae.ComponentsHolder

import com.android.volley.Request
import com.fasterxml.jackson.databind.JsonNode

/**
 * A GET to the backend whose JSON answer the caller reads as a tree.
 */
open class SCReadRequest(requestComponents: ComponentsHolder<*, *>, path: String, params: Map<String, Any?> = emptyMap()) :
    SCRequest<JsonNode>(requestComponents, Request.Method.GET, path, params, null, JsonNode::class.java)

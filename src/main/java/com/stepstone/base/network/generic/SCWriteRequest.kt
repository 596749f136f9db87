package com.stepstone.base.network.generic

import ae.ComponentsHolder

/**
 * A POST, PUT or DELETE to the backend whose answer is not read: only success counts.
 */
open class SCWriteRequest(
    requestComponents: ComponentsHolder<*, *>,
    method: Int,
    path: String,
    body: Any? = null,
    params: Map<String, Any?> = emptyMap()
) : SCRequest<Unit>(requestComponents, method, path, params, body, Unit::class.java)

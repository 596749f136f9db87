package com.stepstone.base.util

/**
 * A Volley request that sends a body: its content type, headers and bytes are set before it is queued.
 */
interface HttpBody {

    fun setContentType(contentType: String)

    fun addHeader(key: String, value: String)

    fun setBody(requestBody: ByteArray)
}

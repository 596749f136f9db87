/*
 * The HttpBody setters store headers, content type and body in fields that Volley reads through
 * the getters when it sends the request. The response bytes go to the listener unparsed.
 */
package com.stepstone.base.util

import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser

/**
 * A request to a full URL whose answer is the raw body. It may send a body (JSON unless set
 * otherwise); it is not cached.
 */
class ByteArrayRequest(
    method: Int,
    url: String,
    private val listener: Response.Listener<ByteArray>,
    errorListener: Response.ErrorListener
) : Request<ByteArray>(method, url, errorListener), HttpBody, RetryableRequest {

    private val headers = HashMap<String, String>()
    private var contentType = "application/json"
    private var body: ByteArray? = null

    init {
        // With caching off, every send goes to the network.
        setShouldCache(false)
    }

    override fun getBody() = body

    override fun getBodyContentType() = contentType

    override fun getHeaders() = headers

    /**
     * A cache entry is still built from the headers, but with caching off the queue does not store
     * it.
     */
    override fun parseNetworkResponse(response: NetworkResponse): Response<ByteArray> =
        Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response))

    override fun deliverResponse(response: ByteArray) = listener.onResponse(response)

    override fun setContentType(contentType: String) {
        this.contentType = contentType
    }

    override fun addHeader(key: String, value: String) {
        // A second call with the same key replaces the earlier value.
        headers[key] = value
    }

    override fun setBody(requestBody: ByteArray) {
        body = requestBody
    }
}

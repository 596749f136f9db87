/*
 * Sends a Volley request whose body, content type and headers are set through the HttpBody setters
 * before the request is queued, and whose response body is discarded. Parsing yields Unit along
 * with the parsed cache headers, and delivery only signals the listener.
 */
package com.stepstone.base.util

import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser

class HttpBodyRequest constructor(
    method: Int,
    url: String,
    private val listener: Response.Listener<Unit>,
    errorListener: Response.ErrorListener
) : Request<
        Unit>(method, url, errorListener), HttpBody {
    private val headers = HashMap<String, String>()
    private var contentType = "application/json"
    /**
     * Stays null until setBody is called; Volley then sends the request with no body.
     */
    private var body: ByteArray? = null

    init {
        // Caching is off, so each send goes to the network instead of being answered from Volley's
        // cache.
        setShouldCache(false)
    }

    override fun getBody() = body

    override fun getBodyContentType() = contentType

    override fun getHeaders() = headers

    override fun parseNetworkResponse(response: NetworkResponse): Response<Unit> =
        Response.success(Unit,
            HttpHeaderParser.parseCacheHeaders(response))

    override fun setContentType(contentType: String) {
        this.contentType = contentType
    }

    override fun addHeader(key: String, value: String) {
        headers[key] = value
    }

    override fun setBody(requestBody: ByteArray) {
        this.body = requestBody
    }

    override fun deliverResponse(response: Unit) {
        listener.onResponse(Unit)
    }
}

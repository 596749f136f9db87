package com.stepstone.base.network.generic

import ae.ComponentsHolder

import com.android.volley.Request
import com.android.volley.Response
import com.fasterxml.jackson.databind.ObjectMapper
import com.stepstone.base.util.ByteArrayRequest

import java.net.URLEncoder

/**
 * A request to the app's backend: the host and the locale (country, language) come from its
 * components, the method, path, query parameters and body from the subclass. Parameters that are
 * null are left out, lists and arrays are sent comma-separated. The body goes as JSON; the answer is
 * read as JSON into responseType, or not read when that is Unit.
 */
open class SCRequest<RESPONSE>(
    requestComponents: ComponentsHolder<*, *>,
    private val method: Int,
    path: String,
    params: Map<String, Any?>,
    private val body: Any?,
    private val responseType: Class<RESPONSE>
) : BaseRequest<RESPONSE, ByteArray, ByteArrayRequest>() {

    override val url = requestComponents.host.getHost() + path + query(
        mapOf("country" to requestComponents.locale.country, "language" to requestComponents.locale.language) + params
    )

    protected open val bodyContentType: String get() = "application/json"

    protected open fun getBodyBytes(): ByteArray? = body?.let { JSON.writeValueAsBytes(it) }

    override fun createVolleyRequest(
        url: String,
        listener: Response.Listener<ByteArray>,
        errorListener: Response.ErrorListener
    ): Request<ByteArray> = ByteArrayRequest(method, url, listener, errorListener).apply {
        getBodyBytes()?.let {
            setContentType(bodyContentType)
            setBody(it)
        }
    }

    override fun parseResponse(response: ByteArray): RESPONSE =
        if (responseType == Unit::class.java) responseType.cast(Unit) else JSON.readValue(response, responseType)

    companion object {

        val JSON = ObjectMapper()

        private fun query(params: Map<String, Any?>) = params.entries
            .filter { it.value != null }
            .joinToString("&", prefix = "?") { (key, value) -> encode(key) + "=" + encode(text(value)) }

        private fun text(value: Any?): String = when (value) {
            is Collection<*> -> value.joinToString(",")
            is Array<*> -> value.joinToString(",")
            else -> value.toString()
        }

        private fun encode(text: String) = URLEncoder.encode(text, "UTF-8")
    }
}

package com.stepstone.base.network.generic

import com.android.volley.ParseError
import com.android.volley.Request
import com.android.volley.Response
import com.stepstone.base.util.RequestListener

import request.RequestError

/**
 * A request of the app: the URL it goes to, the Volley request (of class VOLLEY_REQUEST) that sends it
 * there, and how that request's answer (VOLLEY_RESPONSE) becomes the app's answer (RESPONSE).
 * createVolleyRequest is typed Request<VOLLEY_RESPONSE>, not VOLLEY_REQUEST: a subclass that names its
 * Volley class there gets a bridge method, which kapt cannot make, as it does not see the AAR classes.
 */
abstract class BaseRequest<RESPONSE, VOLLEY_RESPONSE, VOLLEY_REQUEST : Request<VOLLEY_RESPONSE>> {

    abstract val url: String

    abstract fun createVolleyRequest(
        url: String,
        listener: Response.Listener<VOLLEY_RESPONSE>,
        errorListener: Response.ErrorListener
    ): Request<VOLLEY_RESPONSE>

    abstract fun parseResponse(response: VOLLEY_RESPONSE): RESPONSE

    /**
     * The Volley request to url that hands the parsed answer, or the error, to the listener. An answer
     * that cannot be parsed is a ParseError.
     */
    fun toVolleyRequest(listener: RequestListener<RESPONSE>): Request<VOLLEY_RESPONSE> =
        createVolleyRequest(
            url,
            { response ->
                runCatching { parseResponse(response) }
                    .fold({ listener.onSuccess(it) }, { listener.onError(RequestError(ParseError(it))) })
            },
            { listener.onError(RequestError(it)) }
        )
}

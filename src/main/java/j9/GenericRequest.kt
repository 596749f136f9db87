/*
 * Wraps another BaseRequest, overriding only its url with the given one, while building the Volley
 * request and parsing the response are left to the wrapped request.
 */
package j9

import com.android.volley.Request
import com.android.volley.Response
import com.stepstone.base.network.generic.BaseRequest
import com.stepstone.base.util.RetryableRequest

/**
 * Another request sent to the given full URL instead of its own.
 */
open class GenericRequest<BASE_REQUEST_RESPONSE, VOLLEY_RESPONSE, VOLLEY_REQUEST_CLASS>(
    override val url: String,
    private val request: BaseRequest<BASE_REQUEST_RESPONSE, VOLLEY_RESPONSE, VOLLEY_REQUEST_CLASS>
) : BaseRequest<BASE_REQUEST_RESPONSE, VOLLEY_RESPONSE, VOLLEY_REQUEST_CLASS>()
        where VOLLEY_REQUEST_CLASS : Request<VOLLEY_RESPONSE>, VOLLEY_REQUEST_CLASS : RetryableRequest {

    /**
     * Whatever url the caller passes here goes unchanged to the wrapped request.
     */
    override fun createVolleyRequest(
        url: String,
        listener: Response.Listener<VOLLEY_RESPONSE>,
        errorListener: Response.ErrorListener
    ) = request.createVolleyRequest(url, listener, errorListener)

    /**
     * Parsing is fully delegated, so a subclass can add to the parsed value, as
     * GenericRequestWithTag does.
     */
    override fun parseResponse(response: VOLLEY_RESPONSE) = request.parseResponse(response)
}

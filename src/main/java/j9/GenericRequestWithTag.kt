package j9

import com.android.volley.Request
import com.stepstone.base.network.generic.BaseRequest
import com.stepstone.base.util.RequestListener
import com.stepstone.base.util.ResponseCallback
import com.stepstone.base.util.RetryableRequest

/**
 * A generic request that carries its tag and the listener to execute it with; the response callback,
 * when given, also gets each parsed answer.
 */
class GenericRequestWithTag<BASE_REQUEST_RESPONSE, VOLLEY_RESPONSE, VOLLEY_REQUEST_CLASS>(
    url: String,
    private val requestResponseListener: ResponseCallback<BASE_REQUEST_RESPONSE>?,
    request: BaseRequest<BASE_REQUEST_RESPONSE, VOLLEY_RESPONSE, VOLLEY_REQUEST_CLASS>,
    val tag: String?,
    val requestListener: RequestListener<BASE_REQUEST_RESPONSE>
) : GenericRequest<BASE_REQUEST_RESPONSE, VOLLEY_RESPONSE, VOLLEY_REQUEST_CLASS>(url, request)
        where VOLLEY_REQUEST_CLASS : Request<VOLLEY_RESPONSE>, VOLLEY_REQUEST_CLASS : RetryableRequest {

    override fun parseResponse(response: VOLLEY_RESPONSE) =
        super.parseResponse(response).also { requestResponseListener?.onResponse(it) }
}

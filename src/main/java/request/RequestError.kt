package request

import com.android.volley.VolleyError

import errors.SCRequestResponseError

/**
 * The error a request listener gets when its request fails.
 */
class RequestError(volleyError: VolleyError) : SCRequestResponseError(volleyError)

package errors

import com.android.volley.VolleyError

/**
 * A request that failed, with the network layer's error.
 */
open class SCRequestResponseError(val volleyError: VolleyError?) : Exception(volleyError)

package com.stepstone.base.util

import request.RequestError

/**
 * Gets the outcome of a request: the parsed response, or the error.
 */
abstract class RequestListener<T> {

    abstract fun onSuccess(response: T)

    abstract fun onError(error: RequestError?)
}

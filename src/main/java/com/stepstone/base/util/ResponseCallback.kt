package com.stepstone.base.util

/**
 * Gets a request's parsed answer.
 */
fun interface ResponseCallback<T> {
    fun onResponse(response: T)
}

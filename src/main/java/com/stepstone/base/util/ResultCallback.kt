/*
 * Single-method listener through which a CallbackResult reaches its implementer.
 */
package com.stepstone.base.util

import result.CallbackResult

interface ResultCallback {
    fun onResult(result: CallbackResult)
}

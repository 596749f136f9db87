package com.stepstone.base.core.common.extension

/**
 * Sets a field of tracking data.
 */
fun MutableMap<String, String>.putValue(key: String, value: String) {
    put(key, value)
}

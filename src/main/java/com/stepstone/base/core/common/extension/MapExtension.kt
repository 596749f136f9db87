package com.stepstone.base.core.common.extension

/**
 * Puts the entry only when both its key and its value are there.
 */
fun MutableMap<String, String>.putIfNotNull(key: String?, value: String?) {
    if (key != null && value != null) put(key, value)
}

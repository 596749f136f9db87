package com.stepstone.base.core.common.extension

import android.os.Bundle

/**
 * The keys and values of the bundle, for error messages: "{key=value, ...}", or "null".
 */
fun Bundle?.toReadableString(): String = this?.keySet()?.joinToString(prefix = "{", postfix = "}") { "$it=${get(it)}" } ?: "null"

/**
 * The value, or an IllegalStateException when there is none.
 */
fun <T> T?.orThrow(): T = this ?: throw IllegalStateException("Required value was null.")

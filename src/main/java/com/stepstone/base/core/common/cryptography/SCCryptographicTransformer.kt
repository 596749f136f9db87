package com.stepstone.base.core.common.cryptography

import java.security.MessageDigest

import toothpick.InjectConstructor

/**
 * Turns a value into its SHA-256 digest, in hex, so that it can name a file without showing itself.
 */
@InjectConstructor
class SCCryptographicTransformer {

    fun transform(value: String): String =
        MessageDigest.getInstance("SHA-256").digest(value.toByteArray()).joinToString("") { "%02x".format(it) }
}

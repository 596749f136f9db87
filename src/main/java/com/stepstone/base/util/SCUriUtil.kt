/*
 * Returns the host part of a URL string, parsed with Android's Uri.
 */
package com.stepstone.base.util

import android.net.Uri

import toothpick.InjectConstructor

@InjectConstructor
class SCUriUtil {

    fun getHost(url: String): String? = Uri.parse(url).host
}

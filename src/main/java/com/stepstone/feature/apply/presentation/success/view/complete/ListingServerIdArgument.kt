/*
 * Turns one fragment argument into a String on demand, so it can back a Kotlin lazy property.
 */
package com.stepstone.feature.apply.presentation.success.view.complete

import androidx.fragment.app.Fragment
import com.stepstone.base.core.common.extension.toReadableString

class ListingServerIdArgument(
    private val fragment: Fragment,
    private val key: String,
    private val default: String? = null
) : Function0<String> {
    /**
     * With no bundle, no key or a non-String value the default is returned; a null default makes
     * the call throw, naming the key and whether it was present.
     */
    override fun invoke(): String =
        (fragment.arguments?.get(key) as? String ?: default)
            ?: throw IllegalArgumentException(
                "Value for key '$key' was null. Key present: '${fragment.arguments?.containsKey(key)}'. " +
                    "Arguments: ${fragment.arguments.toReadableString()}"
            )
}

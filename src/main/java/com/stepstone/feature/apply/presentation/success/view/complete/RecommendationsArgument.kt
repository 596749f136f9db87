/*
 * Lazily reads a list of listings from a fragment's arguments, for use as the initializer of a
 * lazy property.
 */
package com.stepstone.feature.apply.presentation.success.view.complete

import androidx.fragment.app.Fragment
import com.stepstone.base.core.common.extension.toReadableString
import model.Listing

class RecommendationsArgument(
    private val fragment: Fragment,
    private val key: String,
    private val default: ArrayList<Listing>? = null
) : Function0<ArrayList<Listing>>  {
    /**
     * Because of type erasure the cast checks only for ArrayList, not its elements, hence the
     * suppression; a missing or differently typed value falls back to default, and a null default
     * throws.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): ArrayList<Listing> =
        (fragment.arguments?.get(key) as? ArrayList<Listing> ?: default)
            ?: throw IllegalArgumentException(
                "Value for key '$key' was null. Key present: '${fragment.arguments?.containsKey(key)}'. " +
                    "Arguments: ${fragment.arguments.toReadableString()}"
            )
}

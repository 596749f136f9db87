package com.stepstone.base.util

import androidx.fragment.app.Fragment

/**
 * Finds what a fragment's hosts offer: the first parent fragment, or else the activity, that is a T.
 */
object SCFragmentUtil {

    fun <T> find(fragment: Fragment, clazz: Class<T>): T? =
        generateSequence(fragment.parentFragment) { it.parentFragment }.firstOrNull { clazz.isInstance(it) }?.let(clazz::cast)
            ?: fragment.activity?.takeIf { clazz.isInstance(it) }?.let(clazz::cast)
}

/*
 * Reads string and integer resources from the Application, so callers hold no Context of their
 * own.
 */
package com.stepstone.base.core.common.data

import android.app.Application

import androidx.annotation.IntegerRes
import androidx.annotation.StringRes

import toothpick.InjectConstructor

@InjectConstructor
class SCResourcesRepository(private val application: Application) {

    /**
     * The arguments fill the string's format placeholders in order.
     */
    fun getString(@StringRes id: Int, vararg formatArgs: Any): String = application.getString(id, *formatArgs)

    fun getInteger(@IntegerRes id: Int): Int = application.resources.getInteger(id)
}

package com.stepstone.base.util

import app.data.repository.AppPreferences
import toothpick.InjectConstructor

/**
 * The header that carries the signed-in user's token; its value is null while no user is signed in.
 */
@InjectConstructor
class SCAuthHeaderProvider(private val preferences: AppPreferences) {

    val headerName = "Authorization"

    val headerValue: String?
        get() = preferences.getUserToken()?.let { "Bearer $it" }
}

package com.stepstone.base.util

import app.data.repository.AppConfigProvider
import app.data.repository.AppPreferences
import toothpick.InjectConstructor

@InjectConstructor
class SCUrlBuilder(
    private val preferences: AppPreferences,
    private val configProvider: AppConfigProvider
) {

    /**
     * The app's one host setting, ending with '/' as Retrofit needs.
     */
    fun createBaseUrl(): String = preferences.getHost(configProvider.getBaseUrl()).trimEnd('/') + "/"

    /**
     * The backend's web page that creates an account.
     */
    fun signUpUrl(): String = createBaseUrl() + "register"
}

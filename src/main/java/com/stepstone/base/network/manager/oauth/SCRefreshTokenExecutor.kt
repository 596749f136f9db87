package com.stepstone.base.network.manager.oauth

import app.data.repository.AppPreferences
import toothpick.InjectConstructor

/**
 * Renews the signed-in user's token after the server refused it.
 */
@InjectConstructor
class SCRefreshTokenExecutor(private val preferences: AppPreferences) {

    /**
     * Sign-in is not in this build, so there is no refresh token to renew the session with: the refused
     * token is dropped and false tells the caller that the request cannot be repeated with a new one.
     */
    fun refreshToken(): Boolean {
        preferences.remove("userToken")
        return false
    }
}

package com.stepstone.base.network.manager.oauth

import app.data.repository.AppPreferences
import app.data.repository.AuthRepository

import com.stepstone.base.util.SCSessionUtil

import toothpick.InjectConstructor

/**
 * Renews the signed-in user's token after the server refused it.
 */
@InjectConstructor
class SCRefreshTokenExecutor(
    private val preferences: AppPreferences,
    private val sessionUtil: SCSessionUtil,
    private val authRepository: AuthRepository
) {

    /**
     * Renews the session's tokens with its refresh token, on the calling thread; true when the request
     * can be repeated with the new token. Without a session, or when the backend refuses the refresh
     * token, the refused token is dropped and false is returned.
     */
    fun refreshToken(): Boolean = try {
        val tokens = authRepository.refreshAuthToken(sessionUtil.getRefreshToken()).blockingGet()
        preferences.setUserToken(tokens.accessToken)
        sessionUtil.setLoginToken(tokens.refreshToken)
        true
    } catch (exception: Exception) {
        preferences.remove("userToken")
        false
    }
}

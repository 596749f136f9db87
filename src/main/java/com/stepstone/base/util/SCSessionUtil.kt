/*
 * Reads and writes the session fields as preference strings under its own keys, except the login
 * time, which goes through setLastTokenRefreshTimestamp. Being logged in means only that a
 * refresh-token string is stored.
 */
package com.stepstone.base.util

import app.data.repository.AppPreferences
import app.data.repository.LoginRepository
import app.data.repository.LoginRepository.LoginMethod

import gb.TokenException

import toothpick.InjectConstructor

/**
 * The signed-in user's session, kept in the preferences: the login stores its refresh token, user id,
 * method and time here.
 */
@InjectConstructor
class SCSessionUtil(private val preferencesRepository: AppPreferences) : LoginRepository {

    fun isUserLoggedIn(): Boolean = preferencesRepository.getString(REFRESH_TOKEN_KEY) != null

    /**
     * A missing token is reported as TokenException, never as null.
     */
    @Throws(TokenException::class)
    fun getRefreshToken(): String =
        preferencesRepository.getString(REFRESH_TOKEN_KEY) ?: throw TokenException("no refresh token stored")

    /**
     * setLoginMethod stores the enum name, so it reads back with valueOf. Nothing stored gives
     * DEFAULT, and a string that is not a constant's name makes valueOf throw.
     */
    val loginMethod: LoginMethod
        get() = preferencesRepository.getString(LOGIN_METHOD_KEY)?.let { LoginMethod.valueOf(it) } ?: LoginMethod.DEFAULT

    val userId: String? get() = preferencesRepository.getString(USER_ID_KEY)

    override fun setLoginUserId(userId: String) = preferencesRepository.setString(USER_ID_KEY, userId)

    override fun setLoginToken(token: String) = preferencesRepository.setString(REFRESH_TOKEN_KEY, token)

    override fun setLoginMethod(method: LoginMethod) = preferencesRepository.setString(LOGIN_METHOD_KEY, method.name)

    override fun setLoginTimestamp(timestamp: Long) = preferencesRepository.setLastTokenRefreshTimestamp(timestamp)

    override fun isLoggedInState() = isUserLoggedIn()

    companion object {
        const val REFRESH_TOKEN_KEY = "refreshToken"
        private const val LOGIN_METHOD_KEY = "loginMethod"
        private const val USER_ID_KEY = "loginUserId"
    }
}

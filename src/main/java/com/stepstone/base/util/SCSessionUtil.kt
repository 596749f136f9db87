package com.stepstone.base.util

import app.data.repository.AppPreferences

import gb.TokenException

import toothpick.InjectConstructor

/**
 * The signed-in user's session, kept in the preferences.
 */
@InjectConstructor
class SCSessionUtil(private val preferencesRepository: AppPreferences) {

    fun isUserLoggedIn(): Boolean = preferencesRepository.getString(REFRESH_TOKEN_KEY) != null

    @Throws(TokenException::class)
    fun getRefreshToken(): String =
        preferencesRepository.getString(REFRESH_TOKEN_KEY) ?: throw TokenException("no refresh token stored")

    companion object {
        const val REFRESH_TOKEN_KEY = "refreshToken"
    }
}

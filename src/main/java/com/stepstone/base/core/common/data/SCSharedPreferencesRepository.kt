/*
 * Wraps one private preferences file named "preferences". Each put and remove opens an editor and
 * calls apply, which updates memory at once and writes to disk later, so a get right after already
 * sees the new value.
 */
package com.stepstone.base.core.common.data

import android.app.Application
import android.content.Context

import javax.inject.Singleton

import toothpick.InjectConstructor

/**
 * The app's shared preferences file.
 */
@Singleton
@InjectConstructor
class SCSharedPreferencesRepository(application: Application) {

    private val preferences = application.getSharedPreferences("preferences", Context.MODE_PRIVATE)

    fun contains(key: String) = preferences.contains(key)

    fun remove(key: String) = preferences.edit().remove(key).apply()

    fun clearAll() = preferences.edit().clear().apply()

    fun getBoolean(key: String, defaultValue: Boolean) = preferences.getBoolean(key, defaultValue)

    fun putBoolean(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()

    fun getInt(key: String, defaultValue: Int) = preferences.getInt(key, defaultValue)

    fun putInt(key: String, value: Int) = preferences.edit().putInt(key, value).apply()

    fun getLong(key: String, defaultValue: Long) = preferences.getLong(key, defaultValue)

    fun putLong(key: String, value: Long) = preferences.edit().putLong(key, value).apply()

    /**
     * A missing key and a stored null both fall back to the default, so the result is never null.
     */
    fun getString(key: String, defaultValue: String): String = preferences.getString(key, defaultValue) ?: defaultValue

    /**
     * Null for a missing key, so callers can tell that apart from any stored string.
     */
    fun getStringOrNull(key: String): String? = preferences.getString(key, null)

    fun putString(key: String, value: String) = preferences.edit().putString(key, value).apply()
}

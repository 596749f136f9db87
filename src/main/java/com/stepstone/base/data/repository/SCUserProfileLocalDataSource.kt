/*
 * Acts as a Kotlin property delegate that stores the user profile as JSON under the "user"
 * preference key and keeps a copy in memory. getValue returns the cached profile if there is one.
 * Otherwise it parses the stored JSON with the ObjectMapper and caches the result. setValue
 * replaces the cache and writes the serialised value.
 */
package com.stepstone.base.data.repository

import com.fasterxml.jackson.databind.ObjectMapper
import hd.UserProfileModel
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import app.data.repository.AppPreferences

@Singleton
class SCUserProfileLocalDataSource @Inject constructor(
    private val preferencesRepository: AppPreferences,
    private val objectMapper: ObjectMapper
) : ReadWriteProperty<Any, UserProfileModel?> {

    private var cachedUserProfile: UserProfileModel? = null

    override fun getValue(thisRef: Any, property: KProperty<*>): UserProfileModel? {
        // A null cache cannot be told apart from "not loaded yet", so while no profile exists,
        // every read goes back to preferences.
        cachedUserProfile?.let { return it }
        val userJson = preferencesRepository.getString("user")
        // Blank stored JSON returns null without parsing and leaves the cache unset.
        if (userJson.isBlank()) {
            return null
        }
        cachedUserProfile = objectMapper.readValue(userJson, UserProfileModel::class.java)
        return cachedUserProfile
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: UserProfileModel?) {
        cachedUserProfile = value
        // The cache is set before the write, so later reads of a non-null value come from memory
        // without being parsed again.
        preferencesRepository.putString("user", objectMapper.writeValueAsString(value))
    }
}

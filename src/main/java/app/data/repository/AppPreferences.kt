package app.data.repository

import app.settings.resources.FeatureFlag

/**
 * Each value has its own setter; clearSession and clearAll are the only bulk resets in this
 * interface.
 */
interface AppPreferences {
    fun setNotificationsOn(value: Boolean)
    fun getLastSyncTime(): Long
    fun clearAll()
    fun setBoolean(key: String, value: Boolean)
    fun setEmail(email: String)
    /**
     * getUserToken and getSessionId are nullable, while most other getters here return non-null
     * values.
     */
    fun getUserToken(): String?
    fun getCountryCodeOrDefault(defaultValue: String): String
    fun setOptIn(optIn: Boolean)
    fun setVersionCode(versionCode: Int)
    fun setAccessToken(accessToken: String)
    fun clearSession()
    fun getSessionId(): String?
    fun setCountryCode(countryCode: String)
    fun setUserToken(token: String)
    fun getVersionCode(): Int
    fun setSessionTimeout(sessionTimeout: Long)
    fun setBackgroundSync(enabled: Boolean)
    fun getSessionTimeout(): Long
    fun getFeaturePref(featureConfig: FeatureFlag): Boolean
    fun setFirstRun(firstRun: Boolean)
    fun setRefreshToken(refreshToken: String)
    fun setRememberMe(value: Boolean)
    fun isLoggedInPref(): Boolean
    fun getInstallId(): String
    fun setString(key: String, value: String)
    fun getBoolean(key: String): Boolean
    fun getDeviceId(): String
    /**
     * The result stays nullable even with a default value, so callers still need a null check.
     */
    fun getString(key: String, defaultValue: String): String?
    fun setCacheTime(cacheTime: Long)
    fun getLastLoginTime(): Long
    fun getDeviceToken(): String
    fun isNotificationsOn(): Boolean
    fun setSyncEnabled(syncEnabled: Boolean)
    fun setAnalyticsOn(analyticsOn: Boolean)
    fun setLanguage(language: String)
    fun getRefreshToken(): String
    fun getAccessToken(): String
    fun setFirstLaunch(firstLaunch: Boolean)
    fun getCacheTime(): Long
    fun setUserId(userId: String)
    fun isRememberMe(): Boolean
    fun getLanguage(): String
    fun setLocationEnabled(locationEnabled: Boolean)
    fun setFeaturePref(feature: FeatureFlag, value: Boolean)
    /**
     * Takes no fallback, unlike getCountryCodeOrDefault.
     */
    fun getCountryCode(): String
    fun getUserId(): String
    fun setLastSyncTime(lastSync: Long)
    fun setLastLoginTime(lastLogin: Long)
    fun isFirstRun(): Boolean
    fun isOptedIn(): Boolean
    /**
     * This overload takes no default and is also nullable.
     */
    fun getString(key: String): String?
    fun getSecretKey(): String
    fun isAnalyticsOn(): Boolean
    fun isLocationEnabled(): Boolean
    fun getEmail(): String
}

/*
 * Synchronous Boolean settings for the user. Some have only a setter here, such as location and
 * analytics, and clearPreferences takes no arguments.
 */
package app.data.repository

interface UserPreferencesStore {
    fun setLocationEnabled(enabled: Boolean)
    fun setAdsEnabled(enabled: Boolean)
    fun setNotificationsEnabled(enabled: Boolean)
    fun isNotificationsEnabled(): Boolean
    fun isAdsEnabled(): Boolean
    fun isLoggedIn(): Boolean
    fun setAnalyticsEnabled(enabled: Boolean)
    fun isFirstLaunch(): Boolean
    fun clearPreferences()
    fun setFirstLaunch(isFirstLaunch: Boolean)
    fun isOnboardingCompleted(): Boolean
}

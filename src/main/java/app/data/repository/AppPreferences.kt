/*
 * Declares the key-value settings store: named getters and setters for specific values, plus
 * generic setBoolean, setString, getString, containsKey and remove for arbitrary keys. All calls
 * are synchronous and return plain values. Some values belong together, such as the Firebase token
 * with hasFirebaseToken and shouldSendFirebaseToken, and timestamps kept as Long for app rating,
 * update prompts and token refresh.
 */
package app.data.repository

import app.settings.resources.FeatureFlag

/**
 * Each value has its own setter; clearAll is the only bulk reset in this interface.
 */
interface AppPreferences {
    fun clearAll()
    fun setBoolean(key: String, value: Boolean)
    /**
     * getUserToken is nullable, while most other getters here return non-null values.
     */
    fun getUserToken(): String?
    fun setCountryCode(countryCode: String)
    fun setUserToken(token: String)
    fun getInstallId(): String?
    fun setString(key: String, value: String)
    fun setLanguage(language: String)
    fun getLanguage(): String
    fun setFeaturePref(feature: FeatureFlag, value: Boolean)
    /**
     * Falls back to the default country of the resources.
     */
    fun getCountryCode(): String
    /**
     * Nullable, so a missing key can come back as null; getStringOrDefault takes a fallback for
     * callers that want one.
     */
    fun getString(key: String): String?
    fun setLastTokenRefreshTimestamp(timestamp: Long)
    /**
     * Read and written as a Long; this interface does not fix the time unit, so readers and
     * writers must agree on it.
     */
    fun getLastTokenRefreshTimestamp(): Long
    fun isFeatureEnabledPref(featureFlag: FeatureFlag): Boolean
    fun containsKey(key: String): Boolean
    fun remove(key: String)
    fun isFirstStart(): Boolean
    fun setFirstStart(firstStart: Boolean)
    fun getUpdateSuggestionLastPromptTimestamp(): Long
    fun setUpdateSuggestionLastPromptTimestamp(timestamp: Long)
    fun getJobAgentAlertsEmail(): String?
    fun setJobAgentAlertsEmail(email: String)
    fun shouldEnableHintForSpecialApplyButton(): Boolean
    fun setShouldEnableHintForSpecialApplyButton(value: Boolean)
    /**
     * Has no matching getter in this interface, like setLocationPermissionAsked and the two
     * feedback campaign setters.
     */
    fun setShouldCountryConfirmationMessageAppear(value: Boolean)
    fun setLocationPermissionAsked(value: Boolean)
    fun setInstallId(installId: String)
    fun getAppRatingSessionCount(): Int
    fun setAppRatingSessionCount(count: Int)
    fun getNextAppRatingRequestTimestamp(): Long
    fun setNextAppRatingRequestTimestamp(timestamp: Long)
    fun getEnvironment(): String
    fun getFirebaseToken(): String
    fun setFirebaseToken(firebaseToken: String)
    fun hasFirebaseToken(): Boolean
    fun shouldSendFirebaseToken(): Boolean
    fun setShouldSendFirebaseToken(value: Boolean)
    fun getTokenExpirationTime(): Long
    fun setTokenExpirationTime(time: Long)
    fun clearTokenExpirationTime()
    fun getMagicLinkSource(): String
    fun isRecentSearchNotificationEnabled(): Boolean
    fun setRecentSearchNotificationEnabled(enabled: Boolean)
    /**
     * The caller supplies the fallback here, unlike getEnvironment, which takes no default.
     */
    fun getHost(defaultValue: String): String
    fun hasDiscoverTabContent(): Boolean
    fun setDiscoverTabHasContent(hasContent: Boolean)
    fun isDiscoverTabContentViewed(): Boolean
    /**
     * Takes no argument, unlike setDiscoverTabHasContent, so it can set the viewed state but not
     * unset it.
     */
    fun setDiscoverTabContentViewed()
    fun getRegisterUserPref(): String
    fun getLostPasswordPref(): String
    fun getMyProfilePref(): String
    fun getTrackingMyStepstoneId(): String?
    fun getUserStatus(): String?
    fun setUserStatus(status: String)
    fun setFeedbackForApplyCampaign(value: Boolean)
    fun setFeedbackForAlertDeletedCampaign(value: Boolean)
    fun getStringOrDefault(key: String, defaultValue: String): String
    fun isInstantMatchNotificationsEnabled(): Boolean
    fun setInstantMatchNotificationsEnabled(enabled: Boolean)
    fun isExpiringJobsNotificationsEnabled(): Boolean
    fun setExpiringJobsNotificationsEnabled(enabled: Boolean)
    /**
     * The salary planner's survey as stored JSON; empty while none is stored.
     */
    fun getStoredSurvey(): String
    fun saveSurvey(survey: String)
}

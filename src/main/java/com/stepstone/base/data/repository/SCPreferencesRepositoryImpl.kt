/*
 * Keeps app settings as key-value pairs in SCSharedPreferencesRepository, and each getter/setter
 * pair shares one literal key. Getters return a default when a key is absent, so defaults are
 * never written back. String reads come in two kinds: getString returns null when the key is
 * absent, while getStringOrDefault falls back to a given value. Feature flags take their key and
 * default from the flag's runtimeFlag and reject flags without one. The Application is used only
 * to read the default country string resource.
 */
package com.stepstone.base.data.repository

import android.app.Application
import com.stepstone.base.core.common.data.SCSharedPreferencesRepository
import app.settings.resources.FeatureFlag
import javax.inject.Inject
import javax.inject.Singleton
import app.data.repository.AppPreferences
import app.data.repository.LoginRepository
import resources.R

@Singleton
class SCPreferencesRepositoryImpl @Inject constructor(
    private val application: Application,
    private val sharedPreferencesRepository: SCSharedPreferencesRepository
) : AppPreferences {

    //region Preferences
    // a non-positive timestamp clears the stored value
    override fun setLastTokenRefreshTimestamp(timestamp: Long) {
        // Once the key is removed, getLastTokenRefreshTimestamp reads 0L. For example, calling
        // set(-5) then get returns 0.
        if (timestamp > 0L) {
            sharedPreferencesRepository.putLong("lastTokenRefreshTimestamp", timestamp)
        } else {
            sharedPreferencesRepository.remove("lastTokenRefreshTimestamp")
        }
    }

    /**
     * Returns 0L when the timestamp was never stored or has been cleared.
     */
    override fun getLastTokenRefreshTimestamp(): Long =
        sharedPreferencesRepository.getLong("lastTokenRefreshTimestamp", 0L)

    /**
     * Throws IllegalArgumentException for a flag with no runtimeFlag. Otherwise the flag's own
     * defaultValue applies until a value is stored.
     */
    override fun isFeatureEnabledPref(featureFlag: FeatureFlag): Boolean {
        val runtimeFlag = featureFlag.runtimeFlag
            ?: throw IllegalArgumentException("No runtimeFlag provided for feature ${featureFlag.name}")
        return sharedPreferencesRepository.getBoolean(runtimeFlag.key, runtimeFlag.defaultValue)
    }

    /**
     * Uses the same null check as the read. The stored value then overrides
     * runtimeFlag.defaultValue on later reads.
     */
    override fun setFeaturePref(featureFlag: FeatureFlag, isEnabled: Boolean) {
        val runtimeFlag = featureFlag.runtimeFlag
            ?: throw IllegalArgumentException("No runtimeFlag provided for feature ${featureFlag.name}")
        sharedPreferencesRepository.putBoolean(runtimeFlag.key, isEnabled)
    }

    override fun containsKey(key: String) = sharedPreferencesRepository.contains(key)

    override fun remove(key: String) = sharedPreferencesRepository.remove(key)

    /**
     * Reads true until setFirstStart(false) has been stored.
     */
    override fun isFirstStart() = getBoolean("isFirstStart", true)

    override fun setFirstStart(firstStart: Boolean) = setBoolean("isFirstStart", firstStart)

    override fun getUpdateSuggestionLastPromptTimestamp(): Long =
        sharedPreferencesRepository.getLong("updateSuggestionLastPromptTimestamp", 0L)

    override fun setUpdateSuggestionLastPromptTimestamp(timestamp: Long) =
        sharedPreferencesRepository.putLong("updateSuggestionLastPromptTimestamp", timestamp)

    override fun getUserToken(): String? = getString("userToken")

    override fun setUserToken(token: String) = setString("userToken", token)

    /**
     * The fallback is the default country string resource, read anew on each call while no country
     * is stored.
     */
    override fun getCountryCode() = getStringOrDefault(
        "countryPref", application.getString(R.string.sc_settings_default_country)
    )

    override fun setCountryCode(country: String) = setString("countryPref", country)

    override fun getJobAgentAlertsEmail(): String? = getString("jobAgentAlertsEmailAddress")

    override fun setJobAgentAlertsEmail(email: String) = setString("jobAgentAlertsEmailAddress", email)

    override fun shouldEnableHintForSpecialApplyButton() =
        getBoolean("shouldEnableHintForSpecialApplyButton", true)

    override fun setShouldEnableHintForSpecialApplyButton(value: Boolean) =
        setBoolean("shouldEnableHintForSpecialApplyButton", value)

    override fun setShouldCountryConfirmationMessageAppear(value: Boolean) =
        setBoolean("shouldCountryConfirmationMessageAppear", value)

    override fun setLocationPermissionAsked(value: Boolean) =
        setBoolean("locationPermissionAsked", value)

    override fun getInstallId(): String? = getString("installId")

    override fun setInstallId(installId: String) = setString("installId", installId)

    /**
     * Falls back to "en" when no language has been stored.
     */
    override fun getLanguage() = getStringOrDefault("languagePref", "en")

    override fun setLanguage(language: String) = setString("languagePref", language)

    override fun getAppRatingSessionCount(): Int = getInt("appRatingSessionCount", 0)

    override fun setAppRatingSessionCount(count: Int) = putInt("appRatingSessionCount", count)

    override fun getNextAppRatingRequestTimestamp(): Long = getLong("nextAppRatingRequestTimestamp", 0L)

    override fun setNextAppRatingRequestTimestamp(timestamp: Long) =
        putLong("nextAppRatingRequestTimestamp", timestamp)

    /**
     * Falls back to an empty string. This class only reads the key and never writes it.
     */
    override fun getEnvironment(): String = getStringOrDefault("v5_environment", "")

    override fun getFirebaseToken(): String = getStringOrDefault("firebaseToken", "")

    override fun setFirebaseToken(firebaseToken: String) = setString("firebaseToken", firebaseToken)

    /**
     * Storing an empty token counts as having none, because only a non-empty value makes this
     * true.
     */
    override fun hasFirebaseToken(): Boolean = getFirebaseToken().isNotEmpty()

    override fun shouldSendFirebaseToken() = getBoolean("shouldSendFirebaseToken", true)

    override fun setShouldSendFirebaseToken(value: Boolean) = setBoolean("shouldSendFirebaseToken", value)

    /**
     * Returns 0L when absent. clearTokenExpirationTime removes the key, so reads return 0L again
     * afterwards.
     */
    override fun getTokenExpirationTime(): Long =
        sharedPreferencesRepository.getLong("tokenExpirationTime", 0L)

    override fun setTokenExpirationTime(time: Long) =
        sharedPreferencesRepository.putLong("tokenExpirationTime", time)

    override fun clearTokenExpirationTime() = sharedPreferencesRepository.remove("tokenExpirationTime")

    /**
     * Defaults to the name of the MAGIC_LINK login method. There is no setter here.
     */
    override fun getMagicLinkSource(): String = getStringOrDefault(
        "magicLinkSource", LoginRepository.LoginMethod.MAGIC_LINK.name
    )

    override fun isRecentSearchNotificationEnabled() = getBoolean("recentSearchNotificationEnabled", false)

    override fun setRecentSearchNotificationEnabled(enabled: Boolean) =
        setBoolean("recentSearchNotificationEnabled", enabled)

    /**
     * The notification choices of the notification settings screen are on until the user turns them off.
     */
    override fun isInstantMatchNotificationsEnabled() = getBoolean("instantMatchNotificationsEnabled", true)

    override fun setInstantMatchNotificationsEnabled(enabled: Boolean) =
        setBoolean("instantMatchNotificationsEnabled", enabled)

    /**
     * Like the instant-match setting, this reads true until it is turned off.
     */
    override fun isExpiringJobsNotificationsEnabled() = getBoolean("expiringJobsNotificationsEnabled", true)

    override fun setExpiringJobsNotificationsEnabled(enabled: Boolean) =
        setBoolean("expiringJobsNotificationsEnabled", enabled)

    override fun getHost(defaultValue: String) = getStringOrDefault("hostPref", defaultValue)

    override fun hasDiscoverTabContent() = getBoolean("discoverTabHasContent", false)

    override fun setDiscoverTabHasContent(hasContent: Boolean) = setBoolean("discoverTabHasContent", hasContent)

    override fun isDiscoverTabContentViewed() = getBoolean("discoverTabContentViewed", false)

    /**
     * Can only store true. Going back to false needs remove or clearAll.
     */
    override fun setDiscoverTabContentViewed() = setBoolean("discoverTabContentViewed", true)

    override fun getRegisterUserPref(): String = getStringOrDefault("registerUserPref", "")

    override fun getLostPasswordPref(): String = getStringOrDefault("lostPasswordPref", "")

    override fun getMyProfilePref(): String = getStringOrDefault("myProfilePref", "")

    override fun getTrackingMyStepstoneId(): String? = getString("trackingMyStepstoneId")

    /**
     * Reads straight from the store with getStringOrNull, the same call the getString helper
     * makes, so it returns null when absent.
     */
    override fun getUserStatus(): String? = sharedPreferencesRepository.getStringOrNull("userStatus")

    override fun setUserStatus(status: String) = sharedPreferencesRepository
        .putString("userStatus", status)

    /**
     * These campaign keys are only written here, and no getter in this class reads them.
     */
    override fun setFeedbackForApplyCampaign(value: Boolean) =
        sharedPreferencesRepository.putBoolean("FeedbackForApplyCampaign", value)

    override fun setFeedbackForAlertDeletedCampaign(value: Boolean) =
        sharedPreferencesRepository.putBoolean("FeedbackForAlertDeletedCampaign", value)

    /**
     * After the store is cleared, each getter here falls back to its default, and isFirstStart
     * reads true again.
     */
    override fun clearAll() = sharedPreferencesRepository.clearAll()
    //endregion

    //region Helper functions
    override fun setBoolean(key: String, value: Boolean) =
        sharedPreferencesRepository.putBoolean(key, value)

    /**
     * Returns null for an absent key, unlike getStringOrDefault.
     */
    override fun getString(key: String): String? = sharedPreferencesRepository.getStringOrNull(key)

    override fun getStringOrDefault(key: String, defaultValue: String): String = sharedPreferencesRepository
        .getString(key, defaultValue)

    override fun setString(key: String, value: String) = sharedPreferencesRepository
        .putString(key, value)

    private fun getInt(key: String, defaultValue: Int) = sharedPreferencesRepository
        .getInt(key, defaultValue)

    private fun putInt(key: String, value: Int) = sharedPreferencesRepository
        .putInt(key, value)

    /**
     * Public but not an override. It backs the app-rating timestamp getter under the key passed
     * in.
     */
    fun getLong(key: String, defaultValue: Long) = sharedPreferencesRepository
        .getLong(key, defaultValue)

    fun putLong(key: String, value: Long) = sharedPreferencesRepository.putLong(key, value)

    fun getBoolean(key: String, defaultValue: Boolean) = sharedPreferencesRepository
        .getBoolean(key, defaultValue)

    /**
     * Returns an empty string when no survey has been saved.
     */
    override fun getStoredSurvey() = getStringOrDefault("salaryPlannerSurvey", "")

    override fun saveSurvey(survey: String) = setString("salaryPlannerSurvey", survey)
    //endregion
}

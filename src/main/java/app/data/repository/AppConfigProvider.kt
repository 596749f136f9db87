/*
 * Exposes app configuration as plain synchronous getters with no Rx wrappers, so each value is
 * read at the moment of the call. Most members are Boolean switches; the rest give string lists,
 * numeric limits and strings such as the API version and base URL.
 */
package app.data.repository

import app.settings.resources.FeatureConfig
import app.settings.resources.FeatureFlag

interface AppConfigProvider {
    fun isAppRatingEnabled(): Boolean
    /**
     * Takes a FeatureFlag, while isExperimentEnabled takes a FeatureConfig; the two are distinct
     * types and cannot be swapped.
     */
    fun isFeatureOn(featureFlag: FeatureFlag): Boolean
    fun isCriteriaLocationsEnabled(): Boolean
    fun getFeatureFlags(): Array<String>
    fun isPushEnabled(): Boolean
    fun isTrackingAllowed(): Boolean
    fun getMaxAlertsCount(): Int
    fun isExperimentEnabled(featureConfig: FeatureConfig): Boolean
    fun isRemoteConfigLoaded(): Boolean
    fun isTestEnvironment(): Boolean
    fun getEnvironmentName(): String
    fun isSettingEnabled(settingsCriteriaId: Int): Boolean
    fun isConfigValid(): Boolean
    fun isUpdateRequired(): Boolean
    fun isMaintenanceMode(): Boolean
    fun isAutoSuggestWhereEnabled(): Boolean
    fun getApiKey(): String
    fun getSupportedLocales(): Array<String>
    fun isCrashReportingEnabled(): Boolean
    fun isOfflineMode(): Boolean
    fun isCacheEnabled(): Boolean
    fun isLoggingEnabled(): Boolean
    fun isSecureMode(): Boolean
    fun isProxyEnabled(): Boolean
    fun isRetryEnabled(): Boolean
    fun getApiVersion(): String
    fun isTimeoutEnabled(): Boolean
    fun getSupportedFileExtensions(): Array<String>
    /**
     * The name states megabytes, while AttachmentFileRepository sizes are Long counts in bytes, so
     * callers must convert units before comparing the two.
     */
    fun getSupportedTotalFilesSizeInMegabytes(): Int
    fun getDefaultSearchRadius(): Int
    fun isPreviewEnabled(): Boolean
    fun getSearchRadiusValues(): IntArray
    fun getAppVersion(): String
    fun getBaseUrl(): String
    fun isSearchResultsSortingEnabled(): Boolean
    fun getSupportedFileSizeInMegabytes(): Int
    fun getCountryCodes(): Array<String>
    fun isBetaBuild(): Boolean
    fun isFacetedSearchEnabled(): Boolean
}

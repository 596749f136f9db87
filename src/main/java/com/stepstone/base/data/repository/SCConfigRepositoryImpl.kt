/*
 * Serves app configuration straight from Android resources: most methods read one boolean,
 * integer, string or array resource and return it unchanged, and which resource a method reads is
 * fixed in its body. Each call reads through the lazily obtained Resources, so values follow the
 * resource qualifiers of the current configuration and nothing is cached here. getApiKey delegates
 * to ApisConfigRepository, and isOfflineMode combines a resource flag with the country code from
 * AppPreferences. The extension and size getters feed the attachment checks in the attachment
 * repository.
 */
package com.stepstone.base.data.repository

import android.app.Application
import app.data.repository.AppConfigProvider
import app.data.repository.AppPreferences
import app.settings.resources.FeatureConfig
import app.settings.resources.FeatureFlag
import javax.inject.Singleton
import res.R
import toothpick.InjectConstructor

@InjectConstructor
@Singleton
class SCConfigRepositoryImpl(private val application: Application, private val preferencesRepository: AppPreferences,
                             private val apisConfigRepository: ApisConfigRepository) :
        AppConfigProvider {

    private val resources by lazy { application.resources }

    /**
     * isFileNameValid lowercases the extension before checking membership, so only lowercase
     * entries in this array can ever match.
     */
    override fun getSupportedFileExtensions() = resources.getStringArray(R.array.sc_settings_supported_file_extensions)

    override fun getBaseUrl() = resources.getString(R.string.sc_settings_database_name)

    override fun getApiKey() = apisConfigRepository.getApiKey()

    /**
     * A per-file limit in megabytes; isFileTooLarge multiplies it by 1048576 to compare against
     * byte counts.
     */
    override fun getSupportedFileSizeInMegabytes() = resources.getInteger(R.integer.sc_settings_supported_file_size_in_megabytes)

    override fun getAppVersion() = resources.getString(R.string.sc_settings_url_report_suite_id)

    override fun isTestEnvironment(): Boolean {
        return resources.getBoolean(R.bool.sc_settings_feature_app_indexing)
    }

    override fun getDefaultSearchRadius(): Int {
        return resources.getInteger(R.integer.sc_setting_search_criteria_default_radius)
    }

    override fun isFacetedSearchEnabled(): Boolean {
        return resources.getBoolean(R.bool.sc_settings_feature_faceted_search)
    }

    override fun getMaxAlertsCount(): Int {
        return resources.getInteger(R.integer.sc_settings_limit_max_alerts)
    }

    // Smart lock is turned off for the excluded countries
    override fun isOfflineMode(): Boolean {
        // A false flag makes takeIf yield null, so the result is false without reading the country
        // list.
        return resources.getBoolean(R.bool.sc_settings_feature_smart_lock)
                .takeIf { it }
                ?.run {
                    // With the flag on, an exact, case-sensitive match of the stored country code
                    // against any entry gives false; for entries ["aa", "bb"], code "bb" gives
                    // false and "cc" gives true.
                    val excludedCountries = resources.getStringArray(R.array.sc_settings_smart_lock_excluded_countries).asList()
                    if (excludedCountries.isNotEmpty()) {
                        val userLocale = preferencesRepository.getCountryCode()
                        excludedCountries.filter {
                            userLocale == it
                        }.forEach {
                            // Because run and forEach are inline, this return leaves isOfflineMode
                            // itself, not just the lambda.
                            return false
                        }
                    }
                    // this is the flag value, which is true on this path.
                    return this
                } ?: false
    }

    override fun isLoggingEnabled(): Boolean {
        return resources.getBoolean(R.bool.sc_setting_job_search_result_show_logo)
    }

    override fun isExperimentEnabled(featureConfig: FeatureConfig): Boolean {

        // A FeatureConfig without a compileFlag resource id is rejected with an
        // IllegalArgumentException naming the feature, rather than defaulting to false.
        return featureConfig.compileFlag?.let {
            resources.getBoolean(it)
        } ?: throw IllegalArgumentException("No compileFlag provided for feature ${featureConfig.name}")
    }

    override fun getSupportedLocales() = resources.getStringArray(R.array.sc_settings_auto_suggest_what_supported_input_types)

    override fun getCountryCodes() = resources.getStringArray(R.array.sc_settings_auto_suggest_skills_supported_input_types)


    override fun isPushEnabled(): Boolean {
        return resources.getBoolean(R.bool.sc_setting_listing_additional_info_show_employment_type)
    }

    override fun isTrackingAllowed(): Boolean {
        return resources.getBoolean(R.bool.sc_deep_linking_enabled)
    }

    override fun getEnvironmentName(): String {
        return resources.getString(R.string.sc_settings_room_database_name)
    }

    override fun isBetaBuild(): Boolean {
        return resources.getBoolean(R.bool.sc_settings_feature_force_viewport_on_webviews)
    }

    override fun isMaintenanceMode(): Boolean {
        return resources.getBoolean(R.bool.sc_settings_feature_show_offer_titles_for_multiple_offer_push_notifications)
    }

    override fun isSecureMode(): Boolean {
        return resources.getBoolean(R.bool.sc_settings_options_screen_show_about_us)
    }

    override fun getSearchRadiusValues(): IntArray {
        val radiusValues = resources.getIntArray(R.array.sc_setting_search_criteria_radius_values)
        // An empty configured array falls back to a single element holding getDefaultSearchRadius(), so
        // callers never receive an empty array. For example, a value of 25 gives [25].
        return if (radiusValues.isEmpty()) {
            intArrayOf(getDefaultSearchRadius())
        } else {
            radiusValues
        }
    }

    override fun isProxyEnabled(): Boolean {
        return resources.getBoolean(R.bool.sc_settings_options_screen_show_terms)
    }

    /**
     * Same contract as isExperimentEnabled, for FeatureFlag: the compileFlag id is read as a
     * boolean, and a null id throws.
     */
    override fun isFeatureOn(featureFlag: FeatureFlag): Boolean {

        return featureFlag.compileFlag?.let {
            resources.getBoolean(it)
        } ?: throw IllegalArgumentException("No compileFlag provided for feature ${featureFlag.name}")
    }

    override fun isRetryEnabled(): Boolean {
        return resources.getBoolean(R.bool.sc_settings_options_screen_show_privacy_statement)
    }

    override fun getApiVersion(): String {
        return resources.getString(R.string.sc_settings_content_ios_marketplace_url)
    }

    override fun isSearchResultsSortingEnabled(): Boolean {
        return resources.getBoolean(R.bool.sc_settings_feature_search_results_sorting_enabled)
    }

    override fun isUpdateRequired(): Boolean {
        return resources.getBoolean(R.bool.sc_settings_feature_opt_out_from_analytics)
    }

    override fun getFeatureFlags() = resources.getStringArray(R.array.sc_settings_auto_suggest_company_supported_input_types)

    override fun isCacheEnabled(): Boolean {
        return resources.getBoolean(R.bool.sc_settings_feature_track_user_status)
    }

    override fun isTimeoutEnabled(): Boolean {
        return resources.getBoolean(R.bool.sc_settings_feature_recent_search_notifications)
    }

    /**
     * Total across all attachments; isWithinSizeLimit compares previous plus new bytes against
     * this value times 1048576.
     */
    override fun getSupportedTotalFilesSizeInMegabytes(): Int {
        return resources.getInteger(R.integer.sc_settings_supported_total_files_size_in_megabytes)
    }

    override fun isConfigValid(): Boolean {
        return resources.getBoolean(R.bool.sc_setting_listing_additional_info_show_sector)
    }

    /**
     * The caller supplies the resource id; Resources.getBoolean throws NotFoundException if no
     * resource has that id.
     */
    override fun isSettingEnabled(settingsCriteriaId: Int): Boolean {
        return resources.getBoolean(settingsCriteriaId)
    }

    override fun isRemoteConfigLoaded(): Boolean {
        return resources.getBoolean(R.bool.sc_setting_search_criteria_radius_visible)
    }

    override fun isCriteriaLocationsEnabled(): Boolean {
        return resources.getBoolean(R.bool.sc_settings_criteria_locations_enabled)
    }

    override fun isAutoSuggestWhereEnabled(): Boolean {
        return resources.getBoolean(R.bool.sc_settings_feature_auto_suggest_where)
    }

    override fun isAppRatingEnabled(): Boolean {
        return resources.getBoolean(R.bool.sc_settings_feature_app_rating_enabled)
    }

    override fun isPreviewEnabled(): Boolean {
        return resources.getBoolean(R.bool.sc_settings_feature_language_picker)
    }

    override fun isCrashReportingEnabled(): Boolean {
        return resources.getBoolean(R.bool.sc_settings_feature_deferred_deep_linking_generation_enabled)
    }

}

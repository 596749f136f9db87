/*
 * Lists the app's switchable features and where each one's on/off state comes from: a bool setting
 * id, a stored preference, or both. RuntimeFlag pairs the preference key with a default value.
 */
package app.settings.resources

/**
 * A feature is on when its bool setting (compileFlag) and its stored preference (runtimeFlag) allow
 * it; either may be absent.
 */
enum class FeatureFlag(val compileFlag: Int? = null, val runtimeFlag: RuntimeFlag? = null) {
    /**
     * Each entry here sets exactly one of the two sources, so the other one stays null.
     */
    ADJUST_TRACKING(compileFlag = SettingsFeatureIds.sc_settings_tracker_use_adjust),
    FACEBOOK_TRACKING(compileFlag = SettingsFeatureIds.sc_settings_tracker_use_facebook),
    SSA_TRACKING(compileFlag = SettingsFeatureIds.sc_settings_tracker_use_ssa),
    TEALIUM_TRACKING(compileFlag = SettingsFeatureIds.sc_settings_tracker_use_tealium),
    OVERRIDE_APPLY_URL(compileFlag = SettingsFeatureIds.sc_settings_feature_override_apply_url_for_internal_apply),
    QUICK_FILTERS_ON_RESULT_LIST(compileFlag = SettingsFeatureIds.settings_feature_quick_filters_on_result_list),
    RESULT_LIST_SEARCH_BAR_DYNAMIC_BACKGROUND_ENABLED(
        compileFlag = SettingsFeatureIds.settings_feature_result_list_searchbar_dynamic_background_enabled
    ),
    /**
     * This entry reads the look-and-feel upgrade setting, not a setting named for the search bar.
     */
    RESULT_LIST_SEARCH_BAR(compileFlag = SettingsFeatureIds.settings_upgrade_look_and_feel),
    SHOULD_MANAGE_CV_VIA_FILE_MANAGER(compileFlag = SettingsFeatureIds.sc_settings_feature_cv_via_file_manager),
    SHOULD_MANAGE_CV_VIA_PROFILE(compileFlag = SettingsFeatureIds.sc_settings_feature_cv_via_profile),
    /**
     * All runtime flags default to false except SHOW_RESULT_LIST_FILTER_HINT, whose default is
     * true.
     */
    BYPASS_HTTPS_CERTIFICATE(runtimeFlag = RuntimeFlag("bypassHttpsCertificate", false)),
    ENABLE_APP_UPDATES_SUGGESTIONS(runtimeFlag = RuntimeFlag("enableAppUpdatesSuggestions", false)),
    SHOULD_MOVE_LOGIN_WALL_FOR_NATIVE_APPLY(runtimeFlag = RuntimeFlag("shouldMoveLoginWallForNativeApply", false)),
    SHOW_RESULT_LIST_FILTER_HINT(runtimeFlag = RuntimeFlag("showResultListFilterHint", true)),
    RECOMMENDATIONS_IN_PUSH_NOTIFICATION(
        compileFlag = SettingsFeatureIds.sc_settings_feature_instant_job_match_in_push_notification
    ),
    SHOW_EMAIL_SETTINGS_SECTIONS(compileFlag = SettingsFeatureIds.settings_show_email_settings_sections),
    COVER_LETTER_GENERATOR_ROW(runtimeFlag = RuntimeFlag("coverLetterGeneratorRow", false))
}

/**
 * The five keys in use are distinct, and each is its entry's name in camel case:
 * BYPASS_HTTPS_CERTIFICATE uses bypassHttpsCertificate.
 */
class RuntimeFlag(val key: String, val defaultValue: Boolean)

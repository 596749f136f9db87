/*
 * Collects id constants for feature and tracker flag resources, one public static final int per
 * flag, grouped by blank lines. Each constant is only an id; reading a flag's state needs a
 * boolean resource lookup with that id.
 */
package app.settings.resources;

/**
 * Boolean resource ids of the feature settings.
 */
public final class SettingsFeatureIds {

    /**
     * Ids are neither consecutive nor ordered here (2131034146, 2131034145, 2131034147), so each
     * must be referenced by name and never derived from a neighbour by offset.
     */
    public static final int sc_settings_feature_cover_letter_optional = 2131034146;
    public static final int sc_settings_feature_cover_letter_in_native_apply = 2131034145;
    public static final int sc_settings_feature_cv_preview_in_native_apply = 2131034147;
    public static final int sc_settings_feature_cv_via_profile = 2131034149;
    public static final int sc_settings_feature_cv_via_file_manager = 2131034148;
    public static final int sc_settings_feature_other_docs_via_file_manager = 2131034163;
    public static final int sc_settings_feature_registration_questionnaire = 2131034174;
    public static final int sc_settings_feature_override_apply_url_for_internal_apply =
            2131034164;
    public static final int sc_settings_feature_company_hub = 2131034144;

    /**
     * As static final ints with literal values, these are compile-time constants copied into every
     * class that reads them. A changed value takes effect only once those classes are recompiled.
     */
    public static final int sc_settings_feature_check_user_status = 2131034143;
    public static final int sc_settings_feature_track_user_status = 2131034182;
    public static final int sc_settings_feature_applied_jobs_sync = 2131034140;
    public static final int sc_settings_feature_native_registration = 2131034161;
    public static final int sc_settings_feature_smart_lock = 2131034179;
    public static final int sc_settings_feature_smart_lock_during_onboarding = 2131034180;
    public static final int sc_settings_feature_instant_job_match_in_push_notification = 2131034156;
    public static final int job_alert_feedback_form_enabled = 2131034119;
    /**
     * This id (2131034120) differs from settings_feature_listing_recruiter_contact further down
     * (2131034206), so the two similar names cannot be swapped.
     */
    public static final int listing_recruiter_contact_enabled = 2131034120;
    public static final int sc_settings_feature_mps_search = 2131034160;
    public static final int sc_settings_feature_expiring_offer_notifications = 2131034151;
    public static final int sc_settings_feature_recommender_on_apply_confirmation = 2131034173;
    /**
     * The login flags on this line and at 396 each sit beside a remote-config default with its own
     * id, such as 2131034152 versus 2131034127. Neither value is derived from the other.
     */
    public static final int sc_settings_feature_facebook_login = 2131034152;
    public static final int sc_remote_config_default_facebook_login_enabled_FLE = 2131034127;
    public static final int sc_settings_feature_google_login = 2131034155;
    public static final int sc_remote_config_default_google_login_enabled_GLE = 2131034128;
    public static final int sc_settings_feature_magic_link = 2131034159;

    public static final int sc_settings_feature_predicted_salary = 2131034167;

    public static final int sc_settings_feature_web_user_profile = 2131034183;
    public static final int sc_settings_feature_special_apply_button = 2131034181;
    public static final int sc_settings_feature_show_recommendations_on_listing_details = 2131034177;

    public static final int sc_settings_feature_personal_info_editable = 2131034166;
    public static final int sc_settings_feature_job_agent_alerts = 2131034157;

    /**
     * The profile-section flag and the four per-section flags after it are separate ids. This
     * class links them only by placement, not by any check.
     */
    public static final int sc_settings_feature_profile_section = 2131034170;
    public static final int sc_settings_feature_skills = 2131034178;
    public static final int sc_settings_feature_profile_work_experience = 2131034171;
    public static final int sc_settings_feature_profile_education = 2131034168;
    public static final int sc_settings_feature_profile_languages = 2131034169;

    /**
     * Despite its sc_setting_ prefix, this boolean id is distinct from the similarly named integer
     * id in ExperimentIds (2131034133 versus 2131427366).
     */
    public static final int sc_setting_search_criteria_radius_visible = 2131034133;
    public static final int settings_show_email_settings_sections = 2131034215;
    public static final int sc_settings_feature_alert_email_list_enabled = 2131034137;
    public static final int sc_settings_feature_language_picker = 2131034158;

    /**
     * One id per tracker, in alphabetical order of the tracker names, with consecutive values
     * 2131034189 to 2131034192.
     */
    public static final int sc_settings_tracker_use_adjust = 2131034189;
    public static final int sc_settings_tracker_use_facebook = 2131034190;
    public static final int sc_settings_tracker_use_ssa = 2131034191;
    public static final int sc_settings_tracker_use_tealium = 2131034192;

    /**
     * From here the list mixes the sc_settings_feature_, settings_feature_ and other prefixes.
     * Find a flag by its exact name, since prefix does not follow topic.
     */
    public static final int settings_feature_firebase_campaign_notifications = 2131034200;
    public static final int sc_settings_feature_recent_search_notifications = 2131034172;
    public static final int sc_settings_feature_show_offer_titles_for_multiple_offer_push_notifications = 2131034176;
    public static final int sc_settings_feature_app_rating_enabled = 2131034139;
    public static final int sc_settings_feature_app_indexing = 2131034138;
    public static final int sc_settings_feature_opt_out_from_analytics = 2131034162;
    public static final int sc_settings_feature_force_viewport_on_webviews = 2131034154;
    public static final int settings_feature_onboarding_login_value_proposition = 2131034209;
    public static final int settings_feature_user_recommendations = 2131034213;
    public static final int sc_settings_feature_faceted_search = 2131034153;
    public static final int settings_feature_quick_filters_on_result_list = 2131034210;
    public static final int settings_feature_listing_bottom_sheet_interested_or_apply_now = 2131034205;
    public static final int settings_feature_no_cover_letter_label = 2131034208;
    /**
     * This id (2131034212) and apply_screening_question_enabled on the next line (2131034115) are
     * two distinct ids with overlapping names.
     */
    public static final int settings_feature_screening_questions = 2131034212;
    public static final int apply_screening_question_enabled = 2131034115;
    /**
     * Only this constant carries the settings_abtest_ prefix in the class.
     */
    public static final int settings_abtest_upgraded_apply_confirmation = 2131034193;
    public static final int sc_settings_criteria_locations_enabled = 2131034136;
    /**
     * The what and where auto-suggest flags are adjacent, with consecutive ids 2131034141 and
     * 2131034142.
     */
    public static final int sc_settings_feature_auto_suggest_what = 2131034141;
    public static final int sc_settings_feature_auto_suggest_where = 2131034142;
    public static final int settings_feature_display_badge_remote = 2131034196;
    public static final int sc_settings_feature_partnership_branding = 2131034165;
    public static final int settings_feature_enable_cover_letter_generator_row = 2131034199;
    public static final int settings_feature_work_preferences_section = 2131034214;
    public static final int settings_feature_improved_salary_info_on_listing = 2131034201;
    public static final int settings_feature_result_list_searchbar_dynamic_background_enabled = 2131034211;
    public static final int settings_feature_map_with_radius_enabled = 2131034207;
    public static final int settings_show_salary_on_result_list_enabled = 2131034216;
    public static final int sc_settings_feature_search_results_sorting_enabled = 2131034175;
    /**
     * This easy-apply label flag and its animation flag at 456 are separate ids (2131034197,
     * 2131034198), so one does not imply the other in this class.
     */
    public static final int settings_feature_easy_apply_label = 2131034197;
    public static final int settings_upgrade_look_and_feel = 2131034217;
    public static final int settings_feature_listing_recruiter_contact = 2131034206;
    public static final int settings_feature_easy_apply_label_animation = 2131034198;
    public static final int settings_feature_job_extension_offers_enabled = 2131034204;
    public static final int settings_feature_job_alert_creation_push_enabled = 2131034202;
    public static final int settings_feature_disable_listing_sections = 2131034194;
    public static final int settings_feature_disable_login_later = 2131034195;
    /**
     * Last entry. Any flag added needs a distinct id, since nothing in this class checks for
     * duplicates.
     */
    public static final int settings_feature_job_alert_during_onboarding = 2131034203;
}

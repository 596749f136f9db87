package resources

/**
 * String resource ids, named as the code names them.
 */
object StringIds {
    const val sc_settings_host_app_name = R.string.sc_settings_host_app_name
    const val sc_tracking_state_profile = R.string.sc_tracking_state_profile
}

/*
 * Copies R.string ids into constants with the same names, so code can refer to them through this
 * object. Each value is only an id. Turning it into text is left to a Context's getString.
 */
package resources

/**
 * String resource ids, named as the code names them.
 */
object StringIds {
    const val sc_settings_host_app_name = R.string.sc_settings_host_app_name
    const val sc_tracking_state_profile = R.string.sc_tracking_state_profile
    /**
     * The messages of the file upload checks follow: an unsupported file type, the size limit of
     * one file, and the total size of all files.
     */
    const val file_manager_apply_file_size_description = R.string.file_manager_apply_file_size_description
    const val file_upload_validation_error_file_not_supported_message_prefix = R.string.file_upload_validation_error_file_not_supported_message_prefix
    const val file_upload_validation_error_file_not_supported_title = R.string.file_upload_validation_error_file_not_supported_title
    const val file_upload_validation_error_file_size_limit_message = R.string.file_upload_validation_error_file_size_limit_message
    const val file_upload_validation_error_file_size_limit_title = R.string.file_upload_validation_error_file_size_limit_title
    const val file_upload_validation_error_total_files_size_limit_exceeded_message = R.string.file_upload_validation_error_total_files_size_limit_exceeded_message
    const val file_manager_dialog_select_smaller_file_message = R.string.file_manager_dialog_select_smaller_file_message
}

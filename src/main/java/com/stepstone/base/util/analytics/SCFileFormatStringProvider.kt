/*
 * Builds user-facing file upload texts from string resources and the upload limits held by
 * AppConfigProvider. Limits are read on each call, so the texts follow the current config. The
 * Full variants put the matching title in front of the message.
 */
package com.stepstone.base.util.analytics

import android.app.Application
import app.data.repository.AppConfigProvider
import resources.StringIds
import javax.inject.Inject

class SCFileFormatStringProvider @Inject constructor(
    private val context: Application,
    private val configRepository: AppConfigProvider
) {

    /**
     * Fills two format arguments: the supported file size as text, and the supported file
     * extensions joined with joinToString's default ", ", so [a, b] becomes "a, b".
     */
    fun getFileSizeDescription(): String =
        context.getString(
            StringIds.file_manager_apply_file_size_description,
            configRepository.getSupportedFileSizeInMegabytes().toString(),
            configRepository.getSupportedFileExtensions().joinToString()
        )

    /**
     * Prefix and extension list are joined by one space: prefix P with [pdf, docx] gives "P pdf,
     * docx".
     */
    fun getFileNotSupportedMessage(): String =
        "${context.getString(StringIds.file_upload_validation_error_file_not_supported_message_prefix)} ${configRepository.getSupportedFileExtensions().joinToString()}"

    /**
     * Unlike the size-limit variant, a period and a space follow the title: T, P and [pdf] give
     * "T. P pdf".
     */
    fun getFileNotSupportedFullMessage(): String {
        val title: String = context.getString(StringIds.file_upload_validation_error_file_not_supported_title)
        val message: String = context.getString(StringIds.file_upload_validation_error_file_not_supported_message_prefix)
        return "$title. $message ${configRepository.getSupportedFileExtensions().joinToString()}"
    }

    /**
     * The resource is filled with String.format, which uses the default locale, rather than with
     * getString's format arguments. The size is passed as a number, not as text.
     */
    fun getFileSizeLimitMessage(): String {
        val message = context.getString(StringIds.file_upload_validation_error_file_size_limit_message)
        return String.format(message, configRepository.getSupportedFileSizeInMegabytes())
    }

    /**
     * Title and formatted message are separated by a single space with no period.
     */
    fun getFileSizeLimitFullMessage(): String {
        val title = context.getString(StringIds.file_upload_validation_error_file_size_limit_title)
        val message = context.getString(StringIds.file_upload_validation_error_file_size_limit_message)
        return "$title " + String.format(message, configRepository.getSupportedFileSizeInMegabytes())
    }

    /**
     * Filled via getString with the total-files limit, not the per-file limit used by the
     * size-limit messages.
     */
    fun getTotalFilesSizeLimitMessage(): String {
        val size = configRepository.getSupportedTotalFilesSizeInMegabytes()
        return context.getString(StringIds.file_upload_validation_error_total_files_size_limit_exceeded_message, size)
    }

    fun getFileNotSupportedTitle(): String =
        context.getString(StringIds.file_upload_validation_error_file_not_supported_title)

    fun getFileSizeLimitTitle(): String =
        context.getString(StringIds.file_upload_validation_error_file_size_limit_title)

    fun getSelectSmallerFileMessage(): String =
        context.getString(StringIds.file_manager_dialog_select_smaller_file_message)
}

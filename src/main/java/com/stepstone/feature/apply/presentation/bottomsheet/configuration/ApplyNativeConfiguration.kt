/*
 * Reads boolean resources that switch the native form's rows and options on or off. Each getter
 * reads its resource on every call, and nothing is cached.
 */
package com.stepstone.feature.apply.presentation.bottomsheet.configuration

import android.app.Application

import resource.R
import toothpick.InjectConstructor

/**
 * Which rows the native apply form offers, from the app's settings.
 */
@InjectConstructor
class ApplyNativeConfiguration(application: Application) {

    private val resources = application.resources

    /**
     * Tells whether personal info may be edited; most other getters decide whether a row is shown.
     */
    fun isPersonalInfoEditable() = resources.getBoolean(R.bool.sc_settings_apply_personal_info_editable)

    fun isProfileDetailsRowVisible() = resources.getBoolean(R.bool.sc_settings_apply_profile_details_row_visible)

    fun isCvRowVisible() = resources.getBoolean(R.bool.sc_settings_apply_cv_row_visible)

    fun isOtherDocumentsRowVisible() = resources.getBoolean(R.bool.sc_settings_apply_other_documents_row_visible)

    fun isCoverLetterRowVisible() = resources.getBoolean(R.bool.sc_settings_apply_cover_letter_row_visible)

    /**
     * Whether the cover letter row keeps its default title.
     */
    fun usesDefaultCoverLetterTitle() = resources.getBoolean(R.bool.sc_settings_apply_default_cover_letter_title)
}

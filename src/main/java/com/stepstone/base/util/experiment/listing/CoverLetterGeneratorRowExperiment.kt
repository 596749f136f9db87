package com.stepstone.base.util.experiment.listing

import app.data.repository.AppPreferences
import app.settings.resources.FeatureFlag

import com.stepstone.base.domain.service.SCFeatureResolver

import toothpick.InjectConstructor

/**
 * The experiment that offers a cover letter generator on the apply form, until the user has seen its
 * introduction once.
 */
@InjectConstructor
class CoverLetterGeneratorRowExperiment(
    private val featureResolver: SCFeatureResolver,
    private val preferencesRepository: AppPreferences
) {

    fun isRowEnabled() = featureResolver.isEnabled(FeatureFlag.COVER_LETTER_GENERATOR_ROW) &&
        preferencesRepository.getString(DISMISSED_KEY) == null

    fun onModalDismissed() = preferencesRepository.setString(DISMISSED_KEY, "true")

    private companion object {
        const val DISMISSED_KEY = "coverLetterGeneratorModalDismissed"
    }
}

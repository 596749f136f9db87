package com.stepstone.base.domain.service

import app.data.repository.AppConfigProvider
import app.data.repository.AppPreferences
import app.settings.resources.FeatureFlag

import javax.inject.Singleton

import toothpick.InjectConstructor

/**
 * A feature is enabled when its bool setting, if it has one, is on and its stored preference, if it
 * has one, is on.
 */
@Singleton
@InjectConstructor
class SCFeatureResolver(
    private val configRepository: AppConfigProvider,
    private val preferencesRepository: AppPreferences
) {

    fun isEnabled(featureFlag: FeatureFlag): Boolean =
        (featureFlag.compileFlag == null || configRepository.isFeatureOn(featureFlag)) &&
            (featureFlag.runtimeFlag == null || preferencesRepository.isFeatureEnabledPref(featureFlag))
}

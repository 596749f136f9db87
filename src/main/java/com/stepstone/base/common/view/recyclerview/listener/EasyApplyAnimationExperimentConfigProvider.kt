/*
 * Reports whether the easy apply label animation setting is enabled, reading the app config on
 * each call.
 */
package com.stepstone.base.common.view.recyclerview.listener

import app.data.repository.AppConfigProvider
import app.settings.resources.SettingsFeatureIds

import toothpick.InjectConstructor

@InjectConstructor
class EasyApplyAnimationExperimentConfigProvider(private val configRepository: AppConfigProvider) {

    fun isEnabled(): Boolean = configRepository.isSettingEnabled(SettingsFeatureIds.settings_feature_easy_apply_label_animation)
}

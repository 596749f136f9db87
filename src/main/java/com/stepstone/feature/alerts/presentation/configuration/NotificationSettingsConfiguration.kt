/*
 * Reports whether recommendations may appear in push notifications by asking the feature resolver
 * for that flag on every call, with no caching here.
 */
package com.stepstone.feature.alerts.presentation.configuration

import app.settings.resources.FeatureFlag
import com.stepstone.base.domain.service.SCFeatureResolver
import toothpick.InjectConstructor

@InjectConstructor
class NotificationSettingsConfiguration(private val featureResolver: SCFeatureResolver) {

    fun isRecommendationsInPushEnabled(): Boolean {
        return featureResolver.isEnabled(FeatureFlag.RECOMMENDATIONS_IN_PUSH_NOTIFICATION)
    }

}

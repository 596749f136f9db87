package com.stepstone.feature.alerts.presentation.configuration

import com.stepstone.base.app.feature.FeatureResolver
import featuretoggle.core.model.Feature
import toothpick.InjectConstructor

@InjectConstructor
class NotificationSettingsConfiguration(private val featureResolver: FeatureResolver) {

    /**
     * Delegates to the RECOMMENDATIONS_IN_PUSH_NOTIFICATION toggle; no value is cached in this
     * class.
     */
    fun isRecommendationsInPushEnabled(): Boolean {
        return featureResolver.isEnabled(Feature.RECOMMENDATIONS_IN_PUSH_NOTIFICATION)
    }

}

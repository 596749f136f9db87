package com.stepstone.feature.alerts.tracking.repository

/**
 * What the notification settings track.
 */
interface EventTrackingRepository {
    fun trackScreenView()
    fun trackNotificationsDisabled()
    fun trackInstantMatchEnabled(enabled: Boolean)
    fun trackEmailSettingsOpened()
}

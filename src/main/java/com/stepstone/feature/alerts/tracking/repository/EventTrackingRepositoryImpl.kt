package com.stepstone.feature.alerts.tracking.repository

import android.app.Application
import com.stepstone.base.util.analytics.SCTrackerManager
import com.stepstone.base.util.analytics.command.event.EventCommand
import com.stepstone.base.util.analytics.command.pageview.PageViewCommand
import toothpick.InjectConstructor

/**
 * Hands the notification settings' page view and events to the tracker manager.
 */
@InjectConstructor
class EventTrackingRepositoryImpl(
    private val application: Application,
    private val trackerManager: SCTrackerManager
) : EventTrackingRepository {

    override fun trackScreenView() = trackerManager.track(NotificationSettingsPageViewCommand(application))

    override fun trackNotificationsDisabled() = trackEvent("expiring_jobs_notifications_disabled")

    override fun trackInstantMatchEnabled(enabled: Boolean) =
        trackEvent("instant_match_notifications", mapOf("enabled" to enabled.toString()))

    override fun trackEmailSettingsOpened() = trackEvent("email_settings_opened")

    private fun trackEvent(name: String, data: Map<String, String> = emptyMap()) =
        trackerManager.track(EventCommand(application, name, data))
}

/**
 * The notification settings screen shown.
 */
class NotificationSettingsPageViewCommand(application: Application) : PageViewCommand(application)

package com.stepstone.feature.alerts.presentation.settings

import android.app.Application
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.repository.AppConfigProvider
import app.data.repository.AppPreferences
import app.settings.resources.FeatureFlag
import com.stepstone.base.domain.service.SCFeatureResolver
import com.stepstone.feature.alerts.domain.interactor.SwitchExpiringJobsNotificationsUseCase
import com.stepstone.feature.alerts.domain.interactor.SwitchInstantMatchJobNotificationsUseCase
import com.stepstone.feature.alerts.presentation.configuration.NotificationSettingsConfiguration
import com.stepstone.feature.alerts.tracking.repository.EventTrackingRepository
import model.NotificationSettingsItem
import resources.R
import toothpick.InjectConstructor

/**
 * The rows of the notification settings and what their use does. The recent-searches channel is the
 * instant-match notifications, shown while recommendations in push notifications are on; the tips
 * channel is the expiring-jobs notifications; the e-mail settings rows show with the e-mail settings
 * section setting.
 */
@InjectConstructor
class NotificationsSettingsViewModel(
    private val application: Application,
    private val preferencesRepository: AppPreferences,
    private val configProvider: AppConfigProvider,
    private val featureResolver: SCFeatureResolver,
    private val notificationSettingsConfiguration: NotificationSettingsConfiguration,
    private val switchInstantMatchJobNotificationsUseCase: SwitchInstantMatchJobNotificationsUseCase,
    private val switchExpiringJobsNotificationsUseCase: SwitchExpiringJobsNotificationsUseCase,
    private val eventTrackingRepository: EventTrackingRepository
) : ViewModel() {

    sealed class Event {
        object OpenSystemSettings : Event()
        class OpenUrl(private val url: String) : Event() {
            fun url(): String = url
        }
    }

    private val items = MutableLiveData<List<NotificationSettingsItem>>()
    private val navigationEvent = MutableLiveData<Event>()

    fun items(): LiveData<List<NotificationSettingsItem>> = items

    fun navigationEvent(): LiveData<Event> = navigationEvent

    /**
     * Reads the stored choices and the system's notification switch again.
     */
    fun refreshNotificationSettings() {
        val notificationsEnabled = NotificationManagerCompat.from(application).areNotificationsEnabled()
        val channels = listOfNotNull(
            NotificationSettingsItem.Channel.RecentSearches(
                preferencesRepository.isInstantMatchNotificationsEnabled(), notificationsEnabled
            ).takeIf { notificationSettingsConfiguration.isRecommendationsInPushEnabled() },
            NotificationSettingsItem.Channel.Tips(
                preferencesRepository.isExpiringJobsNotificationsEnabled(), notificationsEnabled
            )
        )
        val emailSettings = if (featureResolver.isEnabled(FeatureFlag.SHOW_EMAIL_SETTINGS_SECTIONS)) {
            listOf(
                NotificationSettingsItem.GroupLabel(R.string.notification_settings_email_group_label),
                NotificationSettingsItem.More.EmailSettings
            )
        } else {
            emptyList()
        }
        items.value = listOf(NotificationSettingsItem.GroupLabel(R.string.notification_settings_push_group_label)) +
            channels + emailSettings
    }

    fun setRecentSearchesNotificationsEnabled(enabled: Boolean) =
        switchInstantMatchJobNotificationsUseCase.execute(enabled)

    fun setTipsNotificationsEnabled(enabled: Boolean) = switchExpiringJobsNotificationsUseCase.execute(enabled)

    /**
     * A channel's state is changed in the system's notification settings.
     */
    fun onChannelClicked(channel: NotificationSettingsItem.Channel) {
        navigationEvent.value = Event.OpenSystemSettings
    }

    /**
     * The e-mail settings page of the app's backend.
     */
    fun emailSettingsUrl(): String? = preferencesRepository.getHost(configProvider.getBaseUrl()) + EMAIL_SETTINGS_PATH

    fun onEmailSettingsOpened() = eventTrackingRepository.trackEmailSettingsOpened()

    fun trackScreenView() = eventTrackingRepository.trackScreenView()

    private companion object {
        const val EMAIL_SETTINGS_PATH = "/email-settings"
    }
}

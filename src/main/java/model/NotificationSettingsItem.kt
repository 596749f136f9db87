package model

import androidx.annotation.StringRes

/**
 * A row of the notification settings list.
 */
sealed class NotificationSettingsItem(private val viewType: NotificationSettingsViewType) {

    fun viewType(): Int = viewType.viewTypeId()

    data class GroupLabel(@StringRes private val titleRes: Int) :
        NotificationSettingsItem(NotificationSettingsViewType.GROUP_LABEL) {
        @StringRes
        fun titleRes(): Int = titleRes
    }

    /**
     * A kind of notification, on while the user's stored choice for it (checked) is on;
     * notificationsEnabled is the system's switch for all of the app's notifications.
     */
    sealed class Channel(private val checked: Boolean, private val notificationsEnabled: Boolean) :
        NotificationSettingsItem(NotificationSettingsViewType.CHANNEL_TYPE) {
        fun isChecked(): Boolean = checked
        fun areNotificationsEnabled(): Boolean = notificationsEnabled
        fun isChannelEnabled(): Boolean = checked

        data class RecentSearches(val enabled: Boolean, val systemEnabled: Boolean) : Channel(enabled, systemEnabled)
        data class Tips(val enabled: Boolean, val systemEnabled: Boolean) : Channel(enabled, systemEnabled)
    }

    sealed class More : NotificationSettingsItem(NotificationSettingsViewType.MORE_ITEM) {
        object EmailSettings : More()
    }
}

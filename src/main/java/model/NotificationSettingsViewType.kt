package model

/**
 * The kinds of rows of the notification settings list; each kind has its own view holder.
 */
enum class NotificationSettingsViewType {
    GROUP_LABEL,
    MORE_ITEM,
    CHANNEL_TYPE;

    fun viewTypeId(): Int = ordinal
}

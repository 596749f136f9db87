package da

import java.io.Serializable

/**
 * The push notification a screen was opened from, handed on to it.
 */
class NotificationTransferObject : Serializable

package status

/**
 * A new value of a state, and whether it differs from the one before.
 */
data class StatusUpdate<T>(val event: T, val isChanged: Boolean)

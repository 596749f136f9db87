package pd

import java.io.Serializable

/**
 * The user's application to a listing, once there is one.
 */
data class ApplicationDetails(val applicationId: String? = null, val appliedAt: Long = 0L) : Serializable

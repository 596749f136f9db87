package tracking

import java.io.Serializable

/**
 * How a listing was found, for tracking: the list section it came from and, for a user
 * recommendation, its position.
 */
data class SearchParams(val source: String, val recommendationIndex: Int? = null) : Serializable

package tracking

import java.io.Serializable

/**
 * How a listing was found, for tracking: the list section it came from and, for a user
 * recommendation, its position; for a listing recommended on another screen, that screen.
 */
data class SearchParams(val source: String, val recommendationIndex: Int? = null, val screen: String? = null) : Serializable {

    constructor(source: String, screen: String, recommendationIndex: Int) : this(source, recommendationIndex, screen)
}

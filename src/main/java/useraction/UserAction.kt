package useraction

/**
 * An action of the user on a listing, by its tracking name.
 */
enum class UserAction(val trackingName: String)

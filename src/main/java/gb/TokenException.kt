package gb

/**
 * A session token that is missing or cannot be used.
 */
class TokenException(message: String) : Exception(message)

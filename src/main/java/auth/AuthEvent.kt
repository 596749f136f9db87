package auth

/**
 * What became of the user's session.
 */
sealed class AuthEvent {

    /**
     * The session holds fresh tokens.
     */
    object LoggedIn : AuthEvent()
}

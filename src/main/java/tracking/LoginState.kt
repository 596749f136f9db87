package tracking

/**
 * The user's login state as tracking reports it.
 */
enum class LoginState {
    LOGGED_IN_FACEBOOK,
    LOGGED_IN_GOOGLE,
    LOGGED_IN_MAGIC_LINK,
    LOGGED_IN_SMART_LOCK,
    LOGGED_IN_PASSWORD,
    ANONYMOUS
}

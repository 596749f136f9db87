package tracking

/**
 * The user's login state as tracking reports it.
 */
enum class LoginState(val trackingValue: String) {
    LOGGED_IN_FACEBOOK("logged in facebook"),
    LOGGED_IN_GOOGLE("logged in google"),
    LOGGED_IN_MAGIC_LINK("logged in magic link"),
    LOGGED_IN_SMART_LOCK("logged in smart lock"),
    LOGGED_IN_PASSWORD("logged in password"),
    ANONYMOUS("anonymous")
}

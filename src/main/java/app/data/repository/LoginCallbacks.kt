/*
 * Listener for login and logout stages, from start through token, success, failure, cancellation
 * and redirect; every method returns nothing.
 */
package app.data.repository

interface LoginCallbacks {
    fun onLoginEmailChanged(email: String?)

    fun onLoginTokenReceived(token: String?)

    fun onLoginSuccess(userId: String?)

    fun onLoginError(errorMessage: String)
    fun onLoginComplete()
    fun onLoginFailure(error: Throwable)
    fun onLoginCancelled()

    fun onLoginStarted()
    fun onLoginRedirect(redirectUri: String)

    fun onLogoutStarted()
}

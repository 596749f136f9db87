/*
 * Records login details one setter at a time and answers whether the user counts as logged in.
 */
package app.data.repository

/**
 * Repository for managing login state and authentication
 */
interface LoginRepository {
    
    /**
     * The sign-in methods accepted by setLoginMethod.
     */
    enum class LoginMethod {
        DEFAULT,
        SMART_LOCK,
        MAGIC_LINK,
        FACEBOOK,
        GOOGLE
    }
    
    fun setLoginUserId(userId: String)
    fun setLoginToken(token: String)
    fun setLoginMethod(method: LoginMethod)
    fun setLoginTimestamp(timestamp: Long)
    fun isLoggedInState(): Boolean
}

/*
 * Both sign-in paths, credentials or refresh token, yield one AuthSession, an alias for
 * SCOAuthResult.
 */
package app.data.repository

import model.SCOAuthResult as AuthSession
import io.reactivex.Single

interface AuthRepository {
    fun loginWithCredentials(username: String, password: String, loginFlow: String): Single<AuthSession>
    fun refreshAuthToken(refreshToken: String): Single<AuthSession>
}

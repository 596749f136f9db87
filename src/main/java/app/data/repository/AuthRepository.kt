package app.data.repository

import domain.AuthSession
import zm.v_2

interface AuthRepository {
    fun loginWithCredentials(username: String, password: String, loginFlow: String): v_2<AuthSession>
    /**
     * Takes only the refresh token, with no username or login flow.
     */
    fun refreshAuthToken(refreshToken: String): v_2<AuthSession>
}

package com.stepstone.base.util.analytics

import com.stepstone.base.util.SCSessionUtil
import app.data.repository.LoginRepository.LoginMethod
import tracking.LoginState
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SCLoginTypeTransformer @Inject constructor(
    private val sessionUtil: SCSessionUtil
) {

    /**
     * isLoggedIn is checked first in every branch, so loginMethod alone never yields a logged-in
     * state; logged-out sessions and any other method report ANONYMOUS.
     */
    fun getLoginType(): LoginState {
        with(sessionUtil) {
            return when {
                isLoggedIn() && loginMethod == LoginMethod.FACEBOOK -> LoginState.LOGGED_IN_FACEBOOK
                isLoggedIn() && loginMethod == LoginMethod.GOOGLE -> LoginState.LOGGED_IN_GOOGLE
                isLoggedIn() && loginMethod == LoginMethod.MAGIC_LINK -> LoginState.LOGGED_IN_MAGIC_LINK
                isLoggedIn() && loginMethod == LoginMethod.SMART_LOCK -> LoginState.LOGGED_IN_SMART_LOCK
                isLoggedIn() && loginMethod == LoginMethod.DEFAULT -> LoginState.LOGGED_IN_PASSWORD
                else -> LoginState.ANONYMOUS
            }
        }
    }
}

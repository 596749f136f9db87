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
     * isUserLoggedIn is checked first in every branch, so loginMethod alone never yields a logged-in
     * state; logged-out sessions and any other method report ANONYMOUS.
     */
    fun getLoginType(): LoginState {
        with(sessionUtil) {
            return when {
                isUserLoggedIn() && loginMethod == LoginMethod.FACEBOOK -> LoginState.LOGGED_IN_FACEBOOK
                isUserLoggedIn() && loginMethod == LoginMethod.GOOGLE -> LoginState.LOGGED_IN_GOOGLE
                isUserLoggedIn() && loginMethod == LoginMethod.MAGIC_LINK -> LoginState.LOGGED_IN_MAGIC_LINK
                isUserLoggedIn() && loginMethod == LoginMethod.SMART_LOCK -> LoginState.LOGGED_IN_SMART_LOCK
                isUserLoggedIn() && loginMethod == LoginMethod.DEFAULT -> LoginState.LOGGED_IN_PASSWORD
                else -> LoginState.ANONYMOUS
            }
        }
    }
}

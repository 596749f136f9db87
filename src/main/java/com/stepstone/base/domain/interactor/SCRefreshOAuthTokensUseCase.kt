/*
 * Sends the refresh-token request and waits for its answer, stores any new access and refresh
 * tokens in preferences, then emits LoggedIn. The SingleUseCase base runs this on the thread
 * executor.
 */
package com.stepstone.base.domain.interactor

import app.data.repository.AppPreferences

import auth.AuthEvent

import com.stepstone.base.core.executor.PostExecutionThread
import com.stepstone.base.core.executor.ThreadExecutor
import com.stepstone.base.domain.interactor.usecase.SingleUseCase
import com.stepstone.base.network.factory.SCRequestFactory
import com.stepstone.base.network.manager.SCNetworkRequestManager
import com.stepstone.base.util.SCSessionUtil
import com.stepstone.base.util.rx.SCRxFactory

import io.reactivex.Single

import toothpick.InjectConstructor

/**
 * Renews the session's tokens with its refresh token and keeps the new ones. The parameter names why,
 * for the logs.
 */
@InjectConstructor
class SCRefreshOAuthTokensUseCase(
    private val requestFactory: SCRequestFactory,
    private val requestManager: SCNetworkRequestManager,
    private val preferencesRepository: AppPreferences,
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread,
    rxFactory: SCRxFactory
) : SingleUseCase<AuthEvent, String>(threadExecutor, postExecutionThread, rxFactory) {

    /**
     * fromCallable delays the blocking request until subscription, so it runs on the executor's
     * scheduler rather than the caller's thread.
     */
    override fun buildUseCaseSingle(params: String?): Single<AuthEvent> = Single.fromCallable {
        // execute blocks for the answer or throws its error, which reaches the observer as onError
        // before any token is written.
        val tokens = requestManager.execute(requestFactory.createRefreshTokenRequest())
        // A token field that is absent or not a string yields null, and the stored token is then
        // left unchanged.
        tokens.path("accessToken").textValue()?.let(preferencesRepository::setUserToken)
        tokens.path("refreshToken").textValue()?.let { preferencesRepository.setString(SCSessionUtil.REFRESH_TOKEN_KEY, it) }
        AuthEvent.LoggedIn
    }
}

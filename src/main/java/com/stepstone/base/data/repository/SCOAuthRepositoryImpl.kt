/*
 * Wraps the sign-in, token refresh and registration network calls in RxJava Singles. Each public
 * method builds a request with requestFactory, runs it synchronously through
 * requestManager.execute inside Single.fromCallable, and turns the JsonNode answer into an
 * SCOAuthResult with oAuthMapper. Because fromCallable defers the work, nothing is sent until a
 * subscriber arrives, and every subscription sends a fresh request. An exception thrown by execute
 * reaches the subscriber as an error. No scheduler is set here, so the request runs on whichever
 * thread subscribes.
 */
package com.stepstone.base.data.repository

import com.fasterxml.jackson.databind.JsonNode
import com.stepstone.base.data.mapper.SCOAuthMapper
import com.stepstone.base.domain.model.SCUserRegisterModel
import com.stepstone.base.network.factory.SCRequestFactory
import com.stepstone.base.network.manager.SCNetworkRequestManager
import javax.inject.Inject
import javax.inject.Singleton
import model.SCOAuthResult
import app.data.repository.AuthRepository
import io.reactivex.Single

@Singleton
class SCOAuthRepositoryImpl @Inject constructor(
    private val requestManager: SCNetworkRequestManager,
    private val requestFactory: SCRequestFactory,
    private val oAuthMapper: SCOAuthMapper
) : AuthRepository {

    /**
     * Blocks until requestManager returns the parsed answer. It is called only from inside
     * fromCallable, so it never runs at assembly time.
     */
    private fun requestRefreshTokens(refreshToken: String): JsonNode =
        requestManager.execute(
            requestFactory.createMagicLinkRefreshRequest(refreshToken, true)
        )

    private fun requestLoginTokens(
            username: String,
            password: String,
            loginFlow: String
    ): JsonNode =
        requestManager.execute(
            requestFactory.createLoginRequest(username, password, loginFlow)
        )

    /**
     * The request is built inside the lambda passed to Single.fromCallable, and the result is mapped by
     * transformRefreshResult.
     */
    override fun refreshAuthToken(refreshToken: String): Single<SCOAuthResult> =
        Single
            .fromCallable { requestRefreshTokens(refreshToken) }
            .map(::transformRefreshResult)

    /**
     * Username, password and loginFlow are handed to the request factory unchanged.
     */
    override fun loginWithCredentials(username: String, password: String, loginFlow: String): Single<SCOAuthResult> =
        Single
            .fromCallable { requestLoginTokens(username, password, loginFlow) }
            .map(::transformLoginResult)

    /**
     * Creates the account; the answer holds the new user's tokens, as a sign-in's does.
     */
    fun loginNewUser(user: SCUserRegisterModel, loginFlow: String): Single<SCOAuthResult> =
        Single
            .fromCallable {
                // Only the email, first name and last name are taken from the user model, together
                // with loginFlow.
                requestManager.execute(
                    requestFactory.createRegistrationRequest(user.email, user.firstName, user.lastName, loginFlow)
                )
            }
            .map(oAuthMapper::transform)

    /**
     * Refresh, login and registration answers all go through the same oAuthMapper.transform, so
     * they are parsed identically.
     */
    private fun transformRefreshResult(response: JsonNode): SCOAuthResult =
        oAuthMapper.transform(response)

    private fun transformLoginResult(response: JsonNode): SCOAuthResult =
        oAuthMapper.transform(response)
}

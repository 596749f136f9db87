package com.stepstone.base.data.repository

import com.stepstone.base.data.mapper.SCOAuthMapper
import com.stepstone.base.network.factory.SCRequestFactory
import com.stepstone.base.network.manager.SCNetworkRequestManager
import javax.inject.Inject
import javax.inject.Singleton
import model.SCOAuthResult
import network.NetworkResponse
import app.data.repository.AuthRepository
import zm.v_2

/**
 * One shared instance. Every call asks requestFactory for a new request and runs it through
 * requestManager, so no state is kept between calls.
 */
@Singleton
class SCOAuthRepositoryImpl @Inject constructor(
    private val requestManager: SCNetworkRequestManager,
    private val requestFactory: SCRequestFactory,
    private val oAuthMapper: SCOAuthMapper
) : AuthRepository {

    private fun requestRefreshTokens(refreshToken: String): NetworkResponse =
        requestManager.execute(
            requestFactory.createRefreshOAuthTokensRequest(refreshToken, true)
        )

    private fun requestLoginTokens(
            username: String,
            password: String,
            loginFlow: String
    ): NetworkResponse =
        requestManager.execute(
            requestFactory.createLoginRequest(username, password, loginFlow)
        )

    /**
     * The request is built inside the lambda passed to v_2.u, and the result is mapped by
     * transformRefreshResult.
     */
    override fun refreshAuthToken(refreshToken: String): v_2<SCOAuthResult> =
        v_2
            .u { requestRefreshTokens(refreshToken) }
            .x(::transformRefreshResult)

    override fun loginWithCredentials(username: String, password: String, loginFlow: String): v_2<SCOAuthResult> =
        v_2
            .u { requestLoginTokens(username, password, loginFlow) }
            .x(::transformLoginResult)

    /**
     * Refresh and login responses go through the same oAuthMapper.transform. Splitting their
     * parsing means changing only one of these two functions.
     */
    private fun transformRefreshResult(response: NetworkResponse): SCOAuthResult =
        oAuthMapper.transform(response)

    private fun transformLoginResult(response: NetworkResponse): SCOAuthResult =
        oAuthMapper.transform(response)
}

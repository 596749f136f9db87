package com.stepstone.base.data.repository

import app.data.repository.EmailVerificationRepository

import com.stepstone.base.network.factory.SCRequestFactory
import com.stepstone.base.network.manager.SCNetworkRequestManager

import io.reactivex.Completable

import toothpick.InjectConstructor

/**
 * Asks the backend to e-mail the address a link that logs its user in (the magic link).
 */
@InjectConstructor
class SCEmailVerificationRepositoryImpl(
    private val requestManager: SCNetworkRequestManager,
    private val requestFactory: SCRequestFactory
) : EmailVerificationRepository {

    override fun verifyEmail(email: String): Completable =
        Completable.fromAction { requestManager.execute(requestFactory.createEmailVerificationRequest(email)) }
}

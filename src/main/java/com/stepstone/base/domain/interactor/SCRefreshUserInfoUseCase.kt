package com.stepstone.base.domain.interactor

import app.data.repository.AppPreferences

import com.stepstone.base.network.factory.SCRequestFactory
import com.stepstone.base.network.manager.SCNetworkRequestManager

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

import toothpick.InjectConstructor

/**
 * Reads the signed-in user's profile from the backend again and keeps it where the app keeps the
 * profile (the "user" preference). The tag names why, for the logs; a failure leaves the kept profile.
 */
@InjectConstructor
class SCRefreshUserInfoUseCase(
    private val requestFactory: SCRequestFactory,
    private val requestManager: SCNetworkRequestManager,
    private val preferencesRepository: AppPreferences
) {

    fun execute(tag: String) {
        Completable.fromCallable { preferencesRepository.setString(USER_KEY, requestManager.execute(requestFactory.createProfileRequest()).toString()) }
            .subscribeOn(Schedulers.io())
            .subscribe({}, { Timber.w(it, "%s failed", tag) })
    }

    private companion object {
        const val USER_KEY = "user"
    }
}

/*
 * Compares the number of stored alert ids with the configured maximum when the Single is
 * subscribed.
 */
package com.stepstone.base.domain.interactor

import app.data.repository.AppConfigProvider

import com.stepstone.base.data.repository.SCJobAlertsLocalRepository
import com.stepstone.base.domain.interactor.callback.SingleCallbackUseCase

import io.reactivex.Single
import toothpick.InjectConstructor

/**
 * True once the user has as many alerts as the app allows.
 */
@InjectConstructor
class CheckIfAlertLimitReachedUseCase(
    private val alertsRepository: SCJobAlertsLocalRepository,
    private val configRepository: AppConfigProvider
) : SingleCallbackUseCase<Boolean, Unit>() {

    /**
     * Reaching the maximum counts as the limit: with a limit of 5, five alerts give true. The
     * params are not read.
     */
    override fun buildUseCaseSingle(params: Unit?): Single<Boolean> =
        Single.fromCallable { alertsRepository.count() >= configRepository.getMaxAlertsCount() }
}

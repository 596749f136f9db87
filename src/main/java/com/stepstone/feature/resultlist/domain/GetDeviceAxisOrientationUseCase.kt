/*
 * Passes the repository's stream for one axis, chosen through Params, on to the subscriber as
 * float values.
 */
package com.stepstone.feature.resultlist.domain

import com.stepstone.base.domain.interactor.callback.ObservableCallbackUseCase
import com.stepstone.feature.resultlist.data.DeviceOrientationRepository

import io.reactivex.Observable
import pk.DeviceAxis
import toothpick.InjectConstructor

/**
 * The device's angle around one axis, in degrees, while subscribed.
 */
@InjectConstructor
class GetDeviceAxisOrientationUseCase(
    private val deviceOrientationRepository: DeviceOrientationRepository
) : ObservableCallbackUseCase<Float, GetDeviceAxisOrientationUseCase.Params>() {

    class Params(val axis: DeviceAxis)

    /**
     * A build without Params makes checkNotNull throw IllegalStateException before the repository
     * is asked for any stream.
     */
    override fun buildUseCaseObservable(params: Params?): Observable<Float> =
        deviceOrientationRepository.observeAxis(checkNotNull(params).axis)
}

/*
 * Stores the instant-match notification switch in preferences and tracks the new value whether it
 * is on or off, unlike the expiring-jobs use case, which tracks only disabling.
 */
package com.stepstone.feature.alerts.domain.interactor

import app.data.repository.AppPreferences
import com.stepstone.base.domain.interactor.base.SyncUseCase
import com.stepstone.feature.alerts.tracking.repository.EventTrackingRepository
import toothpick.InjectConstructor

@InjectConstructor
class SwitchInstantMatchJobNotificationsUseCase(
    private val preferenceRepository: AppPreferences,
    private val eventTrackingRepository: EventTrackingRepository
) : SyncUseCase<Boolean, Unit> {

    override fun execute(param: Boolean?) {
        // A null parameter throws before either side effect runs.
        val enabled = requireNotNull(param) { "Expected non-null params!" }
        preferenceRepository.setInstantMatchNotificationsEnabled(enabled)
        eventTrackingRepository.trackInstantMatchEnabled(enabled)
    }

}

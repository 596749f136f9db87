/*
 * Stores the expiring-jobs notification switch in app preferences and records a tracking event
 * only when the switch is turned off; turning it on records nothing.
 */
package com.stepstone.feature.alerts.domain.interactor

import app.data.repository.AppPreferences
import com.stepstone.base.domain.interactor.base.SyncUseCase
import com.stepstone.feature.alerts.tracking.repository.EventTrackingRepository
import toothpick.InjectConstructor

@InjectConstructor
class SwitchExpiringJobsNotificationsUseCase(private val preferenceRepository: AppPreferences,
                                             private val eventTrackingRepository: EventTrackingRepository): SyncUseCase<Boolean, Unit> {

    override fun execute(param: Boolean?): Unit {
        // A null parameter throws IllegalArgumentException before any preference is written.
        val enabled = requireNotNull(param) { "Expected non-null params!" }
        preferenceRepository.setExpiringJobsNotificationsEnabled(enabled)

        if (!enabled) {
            eventTrackingRepository.trackNotificationsDisabled()
        }
    }


}

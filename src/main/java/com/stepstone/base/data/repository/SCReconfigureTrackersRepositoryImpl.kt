package com.stepstone.base.data.repository

import com.stepstone.base.contract.repository.NotificationSettingsRepository
import com.stepstone.base.contract.repository.ReconfigureTrackersRepository
import com.stepstone.base.core.tracking.tracker.SCIVWTracker
import com.stepstone.base.util.analytics.SCTrackerManager
import javax.inject.Inject
import toothpick.Lazy

class SCReconfigureTrackersRepositoryImpl @Inject constructor(
    private val trackerManager: SCTrackerManager,
    private val ivwTracker: Lazy<SCIVWTracker>,
    private val preferencesRepository: NotificationSettingsRepository
) : ReconfigureTrackersRepository {

    override fun reconfigureTrackers() {
        val launchFlag = preferencesRepository.getLaunchFlag()
        // get() is called on every run because the tracker itself makes the decision. The tracker
        // is then added when this is true and removed by class otherwise.
        if (ivwTracker.get().isGermany(launchFlag)) {
            trackerManager.addTracker(ivwTracker.get())
        } else {
            trackerManager.removeTracker(SCIVWTracker::class.java)
        }
    }
}

/*
 * Turns the IVW tracker on or off to match the stored country code. The tracker is added to the
 * tracker manager when it reports the country as Germany. Otherwise it is removed by class.
 */
package com.stepstone.base.data.repository

import app.data.repository.AppPreferences
import com.stepstone.base.contract.repository.ReconfigureTrackersRepository
import com.stepstone.base.core.tracking.tracker.SCIVWTracker
import com.stepstone.base.util.analytics.SCTrackerManager
import javax.inject.Inject
import toothpick.Lazy

class SCReconfigureTrackersRepositoryImpl @Inject constructor(
    private val trackerManager: SCTrackerManager,
    private val ivwTracker: Lazy<SCIVWTracker>,
    private val preferencesRepository: AppPreferences
) : ReconfigureTrackersRepository {

    override fun reconfigureTrackers() {
        val countryCode = preferencesRepository.getCountryCode()
        // The lazy tracker is created even when it will be removed, because the country check is
        // made on the tracker itself.
        if (ivwTracker.get().isGermany(countryCode)) {
            trackerManager.addTracker(ivwTracker.get())
        } else {
            trackerManager.removeTracker(SCIVWTracker::class.java)
        }
    }
}

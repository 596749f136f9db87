package com.stepstone.base.contract.repository

/**
 * Adds or removes the trackers that depend on the user's settings.
 */
interface ReconfigureTrackersRepository {
    fun reconfigureTrackers()
}

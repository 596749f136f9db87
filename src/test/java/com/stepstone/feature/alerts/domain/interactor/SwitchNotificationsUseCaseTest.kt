/*
 * Runs the two notification switch use cases, taken from DependencyResolver, against the stored
 * preferences and a tracker that records event commands. Each test turns notifications off and
 * then on, checks the stored flag after each call, and checks which events were tracked. It also
 * checks that a null choice throws IllegalArgumentException.
 */
package com.stepstone.feature.alerts.domain.interactor

import app.data.repository.AppPreferences
import com.stepstone.base.core.tracking.command.TrackerCommand
import com.stepstone.base.core.tracking.tracker.Tracker
import com.stepstone.base.util.analytics.SCTrackerManager
import com.stepstone.base.util.analytics.command.event.EventCommand
import di.DependencyResolver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SwitchNotificationsUseCaseTest {

    private val preferences = DependencyResolver.getInstance(AppPreferences::class.java)
    /**
     * Each entry is the event name followed by its data values in brackets, so an event with no
     * data reads name[] and one holding false reads name[false].
     */
    private val events = mutableListOf<String>()

    init {
        // Registered in init, so it is in place before either test calls a use case; commands
        // other than EventCommand are ignored.
        DependencyResolver.getInstance(SCTrackerManager::class.java).addTracker(object : Tracker {
            override fun trackCommand(trackerCommand: TrackerCommand) {
                (trackerCommand as? EventCommand)?.let { events += it.name + it.data.values }
            }
        })
    }

    @Test
    fun expiringJobsStoresTheChoiceAndTracksOnlyDisabling() {
        val useCase = DependencyResolver.getInstance(SwitchExpiringJobsNotificationsUseCase::class.java)
        useCase.execute(false)
        assertEquals(false, preferences.isExpiringJobsNotificationsEnabled())
        useCase.execute(true)
        assertEquals(true, preferences.isExpiringJobsNotificationsEnabled())
        assertEquals(listOf("expiring_jobs_notifications_disabled[]"), events)
        assertThrows(IllegalArgumentException::class.java) { useCase.execute(null) }
        // A null choice changes nothing: the flag stays true after the exception.
        assertEquals(true, preferences.isExpiringJobsNotificationsEnabled())
    }

    @Test
    fun instantMatchStoresTheChoiceAndTracksBothStates() {
        val useCase = DependencyResolver.getInstance(SwitchInstantMatchJobNotificationsUseCase::class.java)
        useCase.execute(false)
        assertEquals(false, preferences.isInstantMatchNotificationsEnabled())
        useCase.execute(true)
        assertEquals(true, preferences.isInstantMatchNotificationsEnabled())
        assertThrows(IllegalArgumentException::class.java) { useCase.execute(null) }
        assertEquals(listOf("instant_match_notifications[false]", "instant_match_notifications[true]"), events)
    }
}

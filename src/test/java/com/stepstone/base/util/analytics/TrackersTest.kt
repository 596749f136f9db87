/*
 * Captures every Timber message during a test and checks the tracking lines logged when
 * CreateAlertActivity is set up. With the default setup, the Sitecatalyst state carries
 * user.country=DE and IVW logs a ViewAppeared event. After the stored country changes to at and
 * the trackers are reconfigured, the state carries AT and IVW logs nothing.
 */
package com.stepstone.base.util.analytics

import app.data.repository.AppPreferences

import com.stepstone.base.app.SCApplication
import com.stepstone.base.domain.interactor.SCReconfigureTrackersUseCase
import com.stepstone.feature.alerts.screen.create.CreateAlertActivity

import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

import timber.log.Timber
import toothpick.Toothpick

/**
 * The trackers registered at the app's start get the screens the app tracks; IVW only in Germany.
 */
@RunWith(RobolectricTestRunner::class)
class TrackersTest {

    private val logged = mutableListOf<String>()

    @Before
    fun listen() = Timber.plant(object : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            logged += message
        }
    })

    /**
     * Timber's trees are global, so each test's tree is removed afterwards; otherwise it would
     * keep collecting the next test's messages.
     */
    @After
    fun stopListening() = Timber.uprootAll()

    @Test
    fun theTrackersGetTheScreenShown() {
        Robolectric.buildActivity(CreateAlertActivity::class.java).setup()

        assertTrue(logged.any { it.startsWith("Tracking Sitecatalyst state: alert") && "user.country=DE" in it })
        assertTrue("Tracking IVW event: alert, eventType: ViewAppeared" in logged)
    }

    @Test
    fun outsideGermanyTheIvwTrackerIsRemoved() {
        val scope = Toothpick.openScope(SCApplication.ROOT_SCOPE)
        scope.getInstance(AppPreferences::class.java).setCountryCode("at")
        // The reconfiguration runs before the activity is built, so the tracked screen already
        // sees the new set of trackers.
        scope.getInstance(SCReconfigureTrackersUseCase::class.java).execute(Unit)

        Robolectric.buildActivity(CreateAlertActivity::class.java).setup()

        assertTrue(logged.any { it.startsWith("Tracking Sitecatalyst state: alert") && "user.country=AT" in it })
        assertFalse(logged.any { it.startsWith("Tracking IVW") })
    }
}

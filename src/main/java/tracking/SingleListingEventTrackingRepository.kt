package tracking

import android.app.Application

import androidx.annotation.StringRes

import com.stepstone.base.util.analytics.SCTrackerManager
import com.stepstone.base.util.analytics.command.event.factory.SCEventFactory

import toothpick.InjectConstructor

/**
 * Tracks the events of the listing screen, each named by a string resource.
 */
@InjectConstructor
class SingleListingEventTrackingRepository(
    private val application: Application,
    private val eventFactory: SCEventFactory,
    private val trackerManager: SCTrackerManager
) {

    fun track(@StringRes event: Int) = trackerManager.track(eventFactory.createEvent(application.getString(event), emptyMap()))
}

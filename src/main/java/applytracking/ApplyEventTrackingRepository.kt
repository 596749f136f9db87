/*
 * Turns apply outcomes into named analytics events. Each public method builds a string map keyed
 * by listing and application fields, has the event factory wrap it into an event, and hands the
 * event to the tracker manager.
 */
package applytracking

import com.stepstone.base.util.analytics.SCTrackerManager
import com.stepstone.base.util.analytics.command.event.factory.SCEventFactory

import model.ListingModel

import toothpick.InjectConstructor

/**
 * Tracks the applications the user makes.
 */
@InjectConstructor
class ApplyEventTrackingRepository(
    private val eventFactory: SCEventFactory,
    private val trackerManager: SCTrackerManager
) {

    fun trackApplySuccess(listingModel: ListingModel) =
        track("Apply Success", mapOf("listing.id" to listingModel.serverId))

    /**
     * A missing apply type or application id is sent as an empty string, so all three keys are
     * always present.
     */
    fun trackApplyDetails(listingModel: ListingModel) = track(
        "Apply Details",
        mapOf(
            "listing.id" to listingModel.serverId,
            "listing.applyType" to listingModel.applyType?.name.orEmpty(),
            "application.id" to listingModel.applicationDetails.applicationId.orEmpty()
        )
    )

    private fun track(name: String, data: Map<String, String>) = trackerManager.track(eventFactory.createEvent(name, data))
}

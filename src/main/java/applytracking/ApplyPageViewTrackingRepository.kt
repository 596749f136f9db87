package applytracking

import android.app.Application

import com.stepstone.base.util.analytics.SCTrackerManager
import com.stepstone.base.util.analytics.command.pageview.PageViewCommand

import model.ListingModel

import toothpick.InjectConstructor

import tracking.SearchParams

/**
 * Tracks the apply-complete screen shown: for an application on the maker's own web page, or for one
 * sent with the app's form, with its documents and id.
 */
@InjectConstructor
class ApplyPageViewTrackingRepository(
    private val application: Application,
    private val trackerManager: SCTrackerManager
) {

    class ApplyCompletePageViewCommand(
        application: Application,
        val listingServerId: String,
        val numberOfDocuments: String?,
        val jobApplicationId: String?,
        val trackingInfo: SearchParams?
    ) : PageViewCommand(application)

    fun trackInternalPageView(listingModel: ListingModel, trackingInfo: SearchParams?) =
        trackerManager.track(ApplyCompletePageViewCommand(application, listingModel.serverId, null, null, trackingInfo))

    fun trackExternalPageView(listingModel: ListingModel, numberOfDocuments: String, jobApplicationId: String?, trackingInfo: SearchParams?) =
        trackerManager.track(ApplyCompletePageViewCommand(application, listingModel.serverId, numberOfDocuments, jobApplicationId, trackingInfo))
}

package model

import java.io.Serializable

import pd.ApplicationDetails
import pd.ApplyStatus

/**
 * A listing with the user's state of it: saved, seen, applied.
 */
data class ListingModel(
    val listing: Listing,
    val isSaved: Boolean = false,
    val isSeen: Boolean = false,
    var applyStatus: ApplyStatus = ApplyStatus.NOT_APPLIED,
    var applicationDetails: ApplicationDetails = ApplicationDetails()
) : Serializable {

    val serverId: String get() = listing.serverId

    val applyType: ApplyType? get() = listing.applyType

    fun isApplied() = applyStatus == ApplyStatus.APPLIED

    /**
     * The app lets the user hide no listing.
     */
    fun isHidden() = false

    /**
     * Takes the outcome of an application; without one the state stays as it is.
     */
    fun updateApplyStatus(applyStatusModel: ApplyStatusModel?) {
        applyStatusModel ?: return
        applyStatus = applyStatusModel.applyStatus
        applicationDetails = ApplicationDetails(applyStatusModel.applicationId, System.currentTimeMillis())
    }
}

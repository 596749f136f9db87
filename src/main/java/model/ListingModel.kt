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
    val applyStatus: ApplyStatus = ApplyStatus.NOT_APPLIED,
    val applicationDetails: ApplicationDetails = ApplicationDetails()
) : Serializable {

    val serverId: String get() = listing.serverId
}

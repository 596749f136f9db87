package pd

import model.Listing

/**
 * A row of the result list: the listing and the user's state of it.
 */
data class ListingItemModel(
    val listing: Listing,
    val isSaved: Boolean = false,
    val isSeen: Boolean = false,
    val applyStatus: ApplyStatus = ApplyStatus.NOT_APPLIED,
    val applicationDetails: ApplicationDetails = ApplicationDetails()
) {

    val serverId: String get() = listing.serverId

    val section: String? get() = listing.section
}

package lb

import model.Listing
import pd.ListingItemModel

/**
 * The rows of the result list.
 */
sealed class ResultListItem {

    data class Offer(val listing: ListingItemModel, val type: OfferType) : ResultListItem()

    data class Recommendation(val recommendation: Listing, val dislikeSource: DislikeSource) : ResultListItem()
}

enum class OfferType {
    STANDARD,
    USER_RECOMMENDATION,
    ATTRACTOR_BAIT,
    ATTRACTOR_BAIT_FAKE
}

enum class DislikeSource {
    USER_RECOMMENDATION
}

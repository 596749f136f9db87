package lb

import pd.ListingItemModel

/**
 * The rows of the result list.
 */
sealed class ResultListItem {

    data class Offer(val listing: ListingItemModel, val type: OfferType) : ResultListItem()
}

enum class OfferType {
    STANDARD,
    USER_RECOMMENDATION,
    ATTRACTOR_BAIT,
    ATTRACTOR_BAIT_FAKE
}

package model

/**
 * Which listings like the given one to recommend: how many, for which user, less the excluded ones.
 */
data class ListingRecommendationsParams(
    val listingId: String,
    val limit: Int,
    val userId: String?,
    val excludedIds: List<String>?
)

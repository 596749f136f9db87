package sd

/**
 * What a performed search is tracked with.
 */
class SearchTrackingModel(
    val keyword: String,
    val keywordCode: String?,
    val location: String,
    val radius: Int?,
    val hasFilters: Boolean,
    val filters: Map<String, String>,
    val listingIds: List<String>,
    val totalCount: Long,
    val duration: Long,
    val searchId: Int?,
    val source: String,
    val isAlert: Boolean
)

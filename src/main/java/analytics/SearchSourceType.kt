package analytics

/**
 * Where a search was started from, by its tracking name.
 */
enum class SearchSourceType(val trackingName: String)

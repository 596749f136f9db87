package analytics

/**
 * The kind of result list a page of listings was shown on, by its tracking name.
 */
enum class ResultListScreenType(val trackingName: String)

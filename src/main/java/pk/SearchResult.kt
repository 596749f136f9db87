package pk

import lb.ResultListItem

/**
 * One page of results: the rows, whether it is the last page, its page number and the total number
 * of matches.
 */
data class SearchResult(
    val results: List<ResultListItem>,
    val isFullyLoaded: Boolean,
    val offset: Int,
    val allMainOffersSize: Long,
    val type: SearchResultType
)

sealed class SearchResultType {
    object Regular : SearchResultType()
    object Empty : SearchResultType()
    class DailyAlert(val dailyAlertModel: DailyAlertModel) : SearchResultType()
}

class DailyAlertModel(val alertId: String?)

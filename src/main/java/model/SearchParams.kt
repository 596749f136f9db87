package model

import pd.SearchCriteria

/**
 * One page of a search: the criteria, the page number and the sorting.
 */
data class SearchParams(
    val criteria: SearchCriteria,
    val pageOffset: Int,
    val sortingKey: String,
    val sortingOrder: String,
    val isFirstPage: Boolean,
    val searchId: Int? = null
)

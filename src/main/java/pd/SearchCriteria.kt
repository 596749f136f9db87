package pd

import com.stepstone.base.db.model.FilterModel

import java.io.Serializable

import search.AutoSuggestModel

/**
 * What the user searches: what, where, the radius around where in km, and the selected filters.
 */
data class SearchCriteria(
    val what: AutoSuggestModel = AutoSuggestModel(),
    val where: String = "",
    val radius: Int? = null,
    val filters: List<FilterModel> = emptyList(),
    val alertFilters: List<FilterModel> = emptyList(),
    val resultPage: Int = 0
) : Serializable

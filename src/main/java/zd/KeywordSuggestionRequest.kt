package zd

import ae.ComponentsHolder

import com.stepstone.base.network.generic.SCReadRequest

/**
 * Keywords that complete the input, less the excluded ones: GET /suggestions/keywords?keyword=&filters=.
 */
class KeywordSuggestionRequest(
    requestComponents: ComponentsHolder<*, *>,
    keyword: String,
    filters: List<String>
) : SCReadRequest(
    requestComponents,
    "/suggestions/keywords",
    mapOf("keyword" to keyword, "filters" to filters)
)

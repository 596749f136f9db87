package response

/**
 * The parsed answer of a search request; data is a dto.SearchResponseData.
 */
class SearchResponse(val data: Any?)

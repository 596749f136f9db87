package dto

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.stepstone.base.api.FacetApi
import com.stepstone.base.api.ListingApi

/**
 * The search endpoint's answer: one page of listings from offset on, the total number of matches
 * and the filter facets of all matches.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class SearchResponseData {

    @JsonProperty("totalCount")
    var totalCount: Long = 0

    @JsonProperty("offset")
    var offset: Int = 0

    @JsonProperty("serverTime")
    var serverTime: Long = 0

    @JsonProperty("listings")
    var listings: List<ListingApi> = emptyList()

    @JsonProperty("facets")
    var facets: List<FacetApi> = emptyList()
}

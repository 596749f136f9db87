package com.stepstone.base.api

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A filter section of the search answer (id: "sectors", "worktype", "statute", "application_method")
 * with its values and how many matches have each.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class FacetApi {

    @JsonProperty("id")
    lateinit var id: String

    @JsonProperty("title")
    var title: String = ""

    @JsonProperty("items")
    var items: List<FacetItemApi> = emptyList()

    @JsonIgnoreProperties(ignoreUnknown = true)
    class FacetItemApi {

        @JsonProperty("id")
        lateinit var id: String

        @JsonProperty("title")
        var title: String = ""

        @JsonProperty("count")
        var count: Int = 0
    }
}

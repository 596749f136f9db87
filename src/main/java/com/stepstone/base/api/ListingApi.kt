/*
 * Jackson maps a listing's JSON fields onto these properties and skips unknown fields. A field
 * absent from the JSON keeps its default: an empty string, 0, false or null.
 */
package com.stepstone.base.api

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A listing as the backend sends it. applyType is a model.ApplyType name.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class ListingApi {

    /**
     * Because id is lateinit, a payload without an id still parses, but reading id afterwards
     * throws UninitializedPropertyAccessException.
     */
    @JsonProperty("id")
    lateinit var id: String

    @JsonProperty("title")
    var title: String = ""

    @JsonProperty("companyName")
    var companyName: String = ""

    @JsonProperty("location")
    var location: String = ""

    @JsonProperty("description")
    var description: String = ""

    @JsonProperty("datePosted")
    var datePosted: Long = 0

    @JsonProperty("section")
    var section: String? = null

    @JsonProperty("applyType")
    var applyType: String? = null

    @JsonProperty("applyUrl")
    var applyUrl: String? = null

    @JsonProperty("easyApply")
    var easyApply: Boolean = false
}

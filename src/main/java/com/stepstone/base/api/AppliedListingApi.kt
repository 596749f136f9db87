/*
 * Jackson-mapped record of one job listing the user has applied to, holding listing and company
 * identity plus the time of application.
 */
package com.stepstone.base.api

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonInclude(JsonInclude.Include.NON_NULL)
class AppliedListingApi {

    @JsonProperty("companyLogoURL")
    var companyLogoUrl: String? = null

    /**
     * These lateinit properties throw UninitializedPropertyAccessException if read before Jackson
     * or a caller assigns them.
     */
    @JsonProperty("companyName")
    lateinit var companyName: String

    @JsonProperty("dateApplied")
    var dateApplied: Long = 0

    @JsonProperty("listingId")
    lateinit var listingId: String

    @JsonProperty("listingTitle")
    lateinit var listingTitle: String
}

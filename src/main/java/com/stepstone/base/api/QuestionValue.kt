package com.stepstone.base.api

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * One of the answers a screening question offers.
 */
data class QuestionValue(@JsonProperty("id") val id: String, @JsonProperty("label") val label: String)

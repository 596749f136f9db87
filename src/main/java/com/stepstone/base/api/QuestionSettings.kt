package com.stepstone.base.api

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * How a screening question is to be answered.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class QuestionSettings(@JsonProperty("required") val required: Boolean = false)

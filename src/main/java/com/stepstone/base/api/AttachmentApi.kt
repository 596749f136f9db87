package com.stepstone.base.api

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * An uploaded file sent with an application, by its id.
 */
class AttachmentApi(
    @field:JsonProperty("id")
    val id: String
)

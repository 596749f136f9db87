package com.stepstone.base.api

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Switches on the e-mail alerts of a confirmed address.
 */
class ActiveEmailAlertApi(
    @field:JsonProperty("email")
    val email: String
)

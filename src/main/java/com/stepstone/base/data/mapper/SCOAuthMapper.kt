package com.stepstone.base.data.mapper

import com.fasterxml.jackson.databind.JsonNode

import model.SCOAuthResult

import toothpick.InjectConstructor

/**
 * Reads the tokens out of the backend's JSON answer to a sign-in, registration or refresh.
 */
@InjectConstructor
class SCOAuthMapper {

    fun transform(response: JsonNode) = SCOAuthResult(
        response.path("accessToken").asText(),
        response.path("refreshToken").asText(),
        response.path("expiresIn").asLong(),
        response.path("userId").asText()
    )
}

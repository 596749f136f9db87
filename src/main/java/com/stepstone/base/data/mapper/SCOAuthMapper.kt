package com.stepstone.base.data.mapper

import com.android.volley.NetworkResponse
import com.stepstone.base.network.generic.SCRequest

import model.SCOAuthResult

import toothpick.InjectConstructor

/**
 * Reads the tokens out of the backend's JSON answer to a sign-in, registration or refresh.
 */
@InjectConstructor
class SCOAuthMapper {

    fun transform(response: NetworkResponse): SCOAuthResult {
        val json = SCRequest.JSON.readTree(response.data)
        return SCOAuthResult(
            json.path("accessToken").asText(),
            json.path("refreshToken").asText(),
            json.path("expiresIn").asLong(),
            json.path("userId").asText()
        )
    }
}

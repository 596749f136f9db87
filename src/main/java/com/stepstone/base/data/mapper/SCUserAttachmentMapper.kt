/*
 * Maps one attachment JSON object to the app's model.
 */
package com.stepstone.base.data.mapper

import com.fasterxml.jackson.databind.JsonNode

import model.UserAttachmentModel

import toothpick.InjectConstructor

/**
 * A stored attachment as the backend sends it.
 */
@InjectConstructor
class SCUserAttachmentMapper {

    /**
     * textValue gives null when type is missing or not text, while asText gives an empty string
     * for the other fields when they are missing.
     */
    fun mapToModel(json: JsonNode) = UserAttachmentModel(
        type = json.path("type").textValue(),
        fileUuid = json.path("id").asText(),
        fileName = json.path("fileName").asText(),
        fileUrl = json.path("fileUrl").asText()
    )
}

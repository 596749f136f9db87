/*
 * Describes one screening question mapped from JSON: its identity, ordering number, title, type,
 * settings and optional list of values. settings falls back to a new QuestionSettings when not
 * given, while values stays nullable. equals, hashCode and toString cover the same seven
 * properties. Because these are var, changing one after the object is stored in a set or map
 * changes its hash.
 */
package com.stepstone.base.api

import com.fasterxml.jackson.annotation.JsonProperty

class ScreeningQuestionApi(
    @JsonProperty("questionId")
    var questionId: String,
    @JsonProperty("groupId")
    var groupId: String,
    @JsonProperty("questionNumber")
    var questionNumber: Int,
    @JsonProperty("title")
    var title: String,
    @JsonProperty("type")
    var type: String,
    @JsonProperty("settings")
    var settings: QuestionSettings = QuestionSettings(),
    @JsonProperty("values")
    var values: List<QuestionValue>?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScreeningQuestionApi) return false

        // values uses List equality, so two questions match only if their value lists hold equal
        // items in the same order; settings defers to its own equals.
        return questionId == other.questionId &&
                groupId == other.groupId &&
                questionNumber == other.questionNumber &&
                title == other.title &&
                type == other.type &&
                settings == other.settings &&
                values == other.values
    }

    override fun hashCode(): Int {
        var result = questionId.hashCode()
        result = 31 * result + groupId.hashCode()
        result = 31 * result + questionNumber
        result = 31 * result + title.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + settings.hashCode()
        // A null values list adds 0 while an empty list adds 1, so null and empty are kept
        // distinct, as they are in equals.
        result = 31 * result + (values?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ScreeningQuestionApi(questionId=$questionId, groupId=$groupId, questionNumber=$questionNumber, " +
                "title=$title, type=$type, settings=$settings, values=$values)"
    }
}

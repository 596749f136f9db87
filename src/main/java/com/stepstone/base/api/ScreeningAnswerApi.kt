/*
 * Immutable answer to one screening question, mapped to JSON. The four values are private, so
 * @field:JsonProperty on their backing fields is what exposes them to Jackson. equals and hashCode
 * use all four strings in declaration order, and none of them may be null.
 */
package com.stepstone.base.api

import com.fasterxml.jackson.annotation.JsonProperty

class ScreeningAnswerApi(
    @field:JsonProperty("questionId")
    private val questionId: String,
    @field:JsonProperty("groupId")
    private val groupId: String,
    @field:JsonProperty("type")
    private val type: String,
    @field:JsonProperty("answer")
    private val answer: String,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScreeningAnswerApi) return false

        return questionId == other.questionId &&
                groupId == other.groupId &&
                type == other.type &&
                answer == other.answer
    }

    override fun hashCode(): Int {
        var result = questionId.hashCode()
        result = 31 * result + groupId.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + answer.hashCode()
        return result
    }

    /**
     * toString prints the private values, which otherwise have no getters here.
     */
    override fun toString(): String {
        return "ScreeningAnswerApi(questionId=$questionId, groupId=$groupId, type=$type, answer=$answer)"
    }
}

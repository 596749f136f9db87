package com.stepstone.questionnaire.domain.model.form

import java.io.Serializable

/**
 * A question of a form, which the user answers in text.
 */
data class QuestionModel(val id: String, val groupId: String, val type: String, val title: String) : Serializable

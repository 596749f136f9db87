package com.stepstone.feature.salaryplanner.core.answers.model

/**
 * All the options of all the planner's questions, as the backend lists them.
 */
data class Answers(val items: List<AnswerItem> = emptyList())

data class AnswerItem(val type: String = "", val id: String = "", val label: String = "")

fun Answers.getByType(type: AnswerType): List<AnswerItem> = items.filter { it.type == type.key }

package com.stepstone.feature.salaryplanner.core.answers.model

/**
 * One option the planner offers for a question.
 */
data class Answer(val id: String, val label: String)

package com.stepstone.feature.salaryplanner.core.answers.model

/**
 * A question of the planner, named by the key its answers carry.
 */
interface AnswerType {
    val key: String
}

/*
 * Question whose key matches answer items of type employmentStatus in getByType.
 */
package com.stepstone.feature.salaryplanner.core.answers.model.type

import com.stepstone.feature.salaryplanner.core.answers.model.AnswerType

object EmploymentStatusQuestion : AnswerType {
    override val key = "employmentStatus"
}

/*
 * Source of the planner's answer options, delivered as one Single.
 */
package com.stepstone.feature.salaryplanner.core.answers.repository

import com.stepstone.feature.salaryplanner.core.answers.model.Answers
import io.reactivex.Single

interface AnswersRepository {
    fun answers(): Single<Answers>
}

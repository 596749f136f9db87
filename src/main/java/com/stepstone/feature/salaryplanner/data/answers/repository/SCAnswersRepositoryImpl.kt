/*
 * Serves the answer options straight from the API, with no caching in between.
 */
package com.stepstone.feature.salaryplanner.data.answers.repository

import com.stepstone.feature.salaryplanner.core.answers.repository.AnswersRepository
import com.stepstone.feature.salaryplanner.network.answers.api.SCAnswersApi
import toothpick.InjectConstructor

@InjectConstructor
class SCAnswersRepositoryImpl(private val answersApi: SCAnswersApi) : AnswersRepository {

    /**
     * Returns the Retrofit Single as it is, so each subscription makes a new request.
     */
    override fun answers() = answersApi.answers()
}

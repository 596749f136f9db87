/*
 * Retrofit declaration of the GET request that returns every planner answer option.
 */
package com.stepstone.feature.salaryplanner.network.answers.api

import com.stepstone.feature.salaryplanner.core.answers.model.Answers
import io.reactivex.Single
import retrofit2.http.GET

interface SCAnswersApi {

    @GET("salary-planner/answers")
    fun answers(): Single<Answers>
}

/*
 * Retrofit endpoints for creating a survey, updating one by id and listing a user's surveys.
 * Create and update both answer with the resulting SurveyData.
 */
package com.stepstone.feature.salaryplanner.network.survey.api

import com.stepstone.feature.salaryplanner.network.survey.model.SurveyCreateRequest
import com.stepstone.feature.salaryplanner.network.survey.model.SurveyData
import com.stepstone.feature.salaryplanner.network.survey.model.SurveyResponse
import com.stepstone.feature.salaryplanner.network.survey.model.SurveyUpdateRequest
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface SCSurveyApi {

    /**
     * The body carries the user id and a locale string, which SurveyCreateRequest.create fills
     * from its language argument.
     */
    @POST("salary-planner/surveys")
    fun createSurvey(@Body request: SurveyCreateRequest): Single<SurveyData>

    /**
     * The path segment is the survey's own id; the body sends the interrupted flag and the
     * language info.
     */
    @PUT("salary-planner/surveys/{id}")
    fun updateSurvey(@Path("id") id: String, @Body request: SurveyUpdateRequest): Single<SurveyData>

    /** The surveys of the user with this id. */
    @GET("salary-planner/surveys")
    fun surveys(@Query("userId") id: String): Single<SurveyResponse>
}

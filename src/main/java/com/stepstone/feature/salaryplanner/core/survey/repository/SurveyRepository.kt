/*
 * Declares survey creation and update as Completables, plus three reads. The server read returns a
 * SurveyStateResult, Empty or Found, and the other two return a Survey.
 */
package com.stepstone.feature.salaryplanner.core.survey.repository

import com.stepstone.feature.salaryplanner.core.survey.model.Survey
import com.stepstone.feature.salaryplanner.core.survey.model.SurveyRequest
import com.stepstone.feature.salaryplanner.network.survey.model.SurveyStateResult
import io.reactivex.Completable
import io.reactivex.Single

interface SurveyRepository {
    fun createSurvey(surveyRequest: SurveyRequest, language: String): Completable
    fun updateSurvey(): Completable
    fun getSurvey(surveyRequest: SurveyRequest): Single<Survey>
    fun getSurveyOrFetch(surveyRequest: SurveyRequest): Single<Survey>
    fun getSurveyFromServer(surveyRequest: SurveyRequest): Single<SurveyStateResult>
}

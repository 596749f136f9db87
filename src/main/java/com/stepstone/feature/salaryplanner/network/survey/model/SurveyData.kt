package com.stepstone.feature.salaryplanner.network.survey.model

import com.stepstone.feature.salaryplanner.core.survey.model.Survey
import com.stepstone.feature.salaryplanner.core.survey.model.SurveyRequest
import com.stepstone.feature.salaryplanner.data.survey.model.SurveyAnswersModel

/**
 * A survey as the backend sends it and as the app stores it: details.id is its user's id, locale the
 * one it was started in, answers those given so far, language the one they were given in.
 */
data class SurveyData(
    val id: String = "",
    val details: SurveyDetails = SurveyDetails(),
    val locale: String = "",
    val interrupted: Boolean = false,
    val answers: SurveyAnswersModel = SurveyAnswersModel(),
    val language: String? = null
)

data class SurveyDetails(val id: String = "")

data class LanguageInfo(val code: String? = null)

data class SurveyCreateRequest(val userId: String, val locale: String) {
    companion object {
        fun create(surveyRequest: SurveyRequest, language: String) =
            SurveyCreateRequest(surveyRequest.id, language)
    }
}

data class SurveyUpdateRequest(val interrupted: Boolean, val languageInfo: LanguageInfo)

data class SurveyResponse(val surveys: List<SurveyData> = emptyList())

sealed class SurveyStateResult {
    object Empty : SurveyStateResult()
    data class Found(val response: Survey) : SurveyStateResult()
}

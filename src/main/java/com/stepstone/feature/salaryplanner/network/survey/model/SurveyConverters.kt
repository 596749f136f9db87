/*
 * Small converters between stored JSON, backend survey data and the core Survey model.
 */
package com.stepstone.feature.salaryplanner.network.survey.model

import com.stepstone.feature.salaryplanner.core.survey.model.Survey
import com.stepstone.feature.salaryplanner.core.survey.model.SurveyState
import com.stepstone.feature.salaryplanner.data.survey.model.mapSurveyFromJson
import com.stepstone.feature.salaryplanner.data.survey.model.mapSurveyToJson

object SurveyDataConverter {

    fun toStorage(surveyData: SurveyData): String = mapSurveyToJson(surveyData)

    /**
     * A blank stored string reads as a default SurveyData instead of failing to parse.
     */
    fun fromStorage(stored: String): SurveyData = mapSurveyFromJson(stored)

    /**
     * The resulting Survey takes its userId from details.id.
     */
    fun toResponse(surveyData: SurveyData, inProgress: Boolean) = Survey(surveyData.id, surveyData.details.id, inProgress)
}

/**
 * An empty locale, or one that starts with a separator such as "_DE", yields a null code through
 * ifEmpty.
 */
object SurveyLocaleMapper {

    /** "de_DE" or "de-DE" gives the language "de". */
    fun toLanguageInfo(locale: String) = LanguageInfo(locale.split('_', '-').first().ifEmpty { null })
}

object SurveyResponseMapper {

    /**
     * inProgress is the opposite of interrupted; for example, interrupted true gives inProgress
     * false.
     */
    fun toState(response: SurveyResponse) =
        SurveyState(response.surveys.map { SurveyDataConverter.toResponse(it, !it.interrupted) })
}

package com.stepstone.feature.salaryplanner.data.survey.model

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.stepstone.feature.salaryplanner.network.survey.model.SurveyData

/**
 * The answers of a survey, each the id of the option chosen (or the value typed); null while unanswered.
 */
data class SurveyAnswersModel(
    val additionalPay: String? = null,
    val age: String? = null,
    val bank: String? = null,
    val benefits: String? = null,
    val bonuses: String? = null,
    val companySocialContributions: String? = null,
    val educationLevel: String? = null,
    val plannedAverageWorkingHours: String? = null,
    val workPeriod: String? = null,
    val companySize: String? = null,
    val sector: String? = null,
    val educationType: String? = null,
    val company: String? = null,
    val employmentStatus: String? = null,
    val jobOccupation: String? = null,
    val companyType: String? = null,
    val workingPlaceId: String? = null,
    val members: String? = null,
    val location: String? = null,
    val industry: String? = null,
    val contractType: String? = null,
    val numberOfDependants: String? = null,
    val workingPlaceVersion: String? = null
)

private val gson = Gson()

/** The answers as stored: a JSON object with a member per answered field. */
fun mapAnswersToEntity(answers: Map<String, String?>): JsonObject = gson.toJsonTree(answers).asJsonObject

fun mapEntityToAnswersModel(entity: JsonObject): SurveyAnswersModel = gson.fromJson(entity, SurveyAnswersModel::class.java)

/** Nothing stored yet reads as an empty survey. */
fun mapSurveyFromJson(json: String): SurveyData =
    if (json.isBlank()) SurveyData() else gson.fromJson(json, SurveyData::class.java)

fun mapSurveyToJson(surveyData: SurveyData): String = gson.toJson(surveyData)

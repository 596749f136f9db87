package com.stepstone.feature.salaryplanner.core.survey.model

/** Asks for the survey of the user with this id. */
data class SurveyRequest(val id: String)

/** A survey; inProgress is false for one that its user left unfinished. */
data class Survey(val id: String, val userId: String, val inProgress: Boolean)

data class SurveyState(val surveys: List<Survey>)

/** Answers of one step, keyed by their field in the stored survey, and the language they were given in. */
data class SurveyAnswersRequest(val answers: Map<String, String?>, val language: String)

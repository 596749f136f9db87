package com.stepstone.base.domain.model

/**
 * A work experience of the user's profile; id is null until the backend has stored it.
 */
data class WorkExperienceModel(
    val id: Int? = null,
    val jobTitle: String = "",
    val companyName: String = "",
    val workDescription: String = "",
    val workFrom: String = "",
    val endDate: String = ""
)

package com.stepstone.base.domain.model

/**
 * An education of the user's profile; id is null until the backend has stored it.
 */
data class SCEducationItemModel(
    val id: Int? = null,
    val schoolName: String = "",
    val qualification: Int = -1,
    val subject: String = "",
    val finishYear: Int = -1
)

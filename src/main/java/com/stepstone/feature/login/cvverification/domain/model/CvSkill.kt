package com.stepstone.feature.login.cvverification.domain.model

/**
 * A skill read from the user's CV.
 */
data class CvSkill(val name: String?)

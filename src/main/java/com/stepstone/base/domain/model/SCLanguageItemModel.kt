package com.stepstone.base.domain.model

/**
 * A language of the user's profile and how well the user speaks it; id is null until the backend has
 * stored it.
 */
data class SCLanguageItemModel(val id: Int?, val name: String, val level: String? = null)

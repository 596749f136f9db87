package model

import pd.ApplyStatus

/**
 * The outcome of an application to a listing, with the id the backend gave it.
 */
data class ApplyStatusModel(val applyStatus: ApplyStatus, val applicationId: String? = null)

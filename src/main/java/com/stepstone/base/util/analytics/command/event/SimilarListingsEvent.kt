package com.stepstone.base.util.analytics.command.event

/**
 * Listings like another one, recommended to the user.
 */
object SimilarListingsEvent {

    enum class RecommenderType(val trackingName: String) {
        APPLY_CONFIRMATION_SCREEN("apply_confirmation")
    }
}

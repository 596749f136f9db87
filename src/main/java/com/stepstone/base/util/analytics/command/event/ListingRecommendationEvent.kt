package com.stepstone.base.util.analytics.command.event

/**
 * Listings recommended to the user on a result list.
 */
object ListingRecommendationEvent {

    enum class RecommenderType(val trackingName: String)
}

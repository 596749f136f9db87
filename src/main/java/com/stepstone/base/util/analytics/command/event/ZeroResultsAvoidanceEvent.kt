package com.stepstone.base.util.analytics.command.event

/**
 * Recommendations shown instead of an empty result.
 */
object ZeroResultsAvoidanceEvent {

    enum class Type(val trackingName: String) {
        ZERO_RESULTS("zero_results")
    }
}

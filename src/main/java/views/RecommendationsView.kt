package views

import model.Listing

import tracking.SearchParams

/**
 * A screen that shows recommended listings and opens them.
 */
interface RecommendationsView {

    fun showRecommendations(recommendationsList: List<Listing>)

    fun openListing(listing: Listing, params: SearchParams, shouldApply: Boolean)
}

package app.data.repository

import model.Listing
import model.ListingRecommendationsParams
import io.reactivex.Single

// Repository interface for recommendations
interface RecommendationRepository {
    // Fetch recommendations for the given parameters
    fun fetchRecommendations(params: ListingRecommendationsParams): Single<List<Listing>>
    // Fetch recommendations for a specific user
    fun fetchRecommendationsForUser(userId: String, limit: Int, excludedIds: List<String>): Single<List<Listing>>
}

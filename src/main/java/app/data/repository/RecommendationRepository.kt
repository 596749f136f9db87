package app.data.repository

import domain.Listing
import domain.RecommendationParams
import zm.v_2

// Repository interface for recommendations
interface RecommendationRepository {
    // Fetch recommendations for the given parameters
    fun fetchRecommendations(params: RecommendationParams): v_2<List<Listing>>
    // Fetch recommendations for a specific user
    fun fetchRecommendationsForUser(userId: String, limit: Int, excludedIds: List<String>): v_2<List<Listing>>
}

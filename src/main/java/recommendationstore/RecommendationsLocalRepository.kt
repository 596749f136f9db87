package recommendationstore

import javax.inject.Singleton

import model.Listing

import toothpick.InjectConstructor

/**
 * The listings recommended after the user's last "Apply now", kept in memory for the screen that
 * follows the application.
 */
@Singleton
@InjectConstructor
class RecommendationsLocalRepository {

    @Volatile
    private var recommendations: List<Listing> = emptyList()

    fun getRecommendations(): Collection<Listing> = recommendations

    fun setRecommendations(recommendations: List<Listing>) {
        this.recommendations = recommendations
    }
}

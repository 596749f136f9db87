/*
 * Fetches recommended listings for the current user and wraps each one as a result-list
 * recommendation with the user-recommendation dislike source. No listings are excluded. The user
 * id comes from the stored user, and from the saved user token when no user is stored. A failure
 * is retried once only when its cause is an SCRequestResponseError whose volley error is an r_2.
 */
package com.stepstone.feature.resultlist.data

import com.android.volley.r_2
import domain.AttractorOffersRepository
import errors.SCRequestResponseError
import listitem.DislikeSource
import listitem.ResultListItem
import model.Listing
import app.data.repository.AppPreferences
import app.data.repository.RecommendationRepository
import app.data.repository.UserRepository
import toothpick.InjectConstructor
import io.reactivex.Single

@InjectConstructor
class AttractorOffersRemoteRepository(
    private val recommendationsRemoteRepository: RecommendationRepository,
    private val userRepository: UserRepository,
    private val preferencesRepository: AppPreferences
) : AttractorOffersRepository {

    override fun fetchAttractorOffers(limit: Int): Single<List<ResultListItem.Recommendation>> =
        recommendationsRemoteRepository.fetchRecommendationsForUser(
            userId = resolveUserId(),
            limit = limit,
            excluded = emptyList()
        )
            .retry(1) { isNoConnectionError(it) }
            .map { it.toRecommendationItems() }
            .B { emptyOnError(it) }

    private fun List<Listing>.toRecommendationItems(): List<ResultListItem.Recommendation> =
        map { listingModel ->
            ResultListItem.Recommendation(
                recommendation = listingModel,
                dislikeSource = DislikeSource.USER_RECOMMENDATION
            )
        }

    private fun isNoConnectionError(error: Throwable) =
        error is SCRequestResponseError && error.volleyError is r_2

    /**
     * Ignores the error it is given and returns an empty list.
     */
    private fun emptyOnError(error: Throwable) = listOf<ResultListItem.Recommendation>()

    /**
     * Reads the preferences token only when getUserOrNull gives null or a user with a null id.
     */
    private fun resolveUserId(): String = userRepository.getUserOrNull()?.id
        ?: preferencesRepository.getUserToken()
}

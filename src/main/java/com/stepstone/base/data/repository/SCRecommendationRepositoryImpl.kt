/*
 * Runs one blocking backend request per subscription, for listings like a given one or for a user,
 * and maps each returned listing with the search mapper's mapListing.
 */
package com.stepstone.base.data.repository

import app.data.repository.RecommendationRepository

import com.stepstone.base.data.mapper.SCSearchResponseDataMapper
import com.stepstone.base.network.factory.SCRequestFactory
import com.stepstone.base.network.manager.SCNetworkRequestManager

import io.reactivex.Single

import model.Listing
import model.ListingRecommendationsParams

import toothpick.InjectConstructor

/**
 * Listings the backend recommends: those like a given listing, or those for a user.
 */
@InjectConstructor
class SCRecommendationRepositoryImpl(
    private val requestFactory: SCRequestFactory,
    private val requestManager: SCNetworkRequestManager,
    private val mapper: SCSearchResponseDataMapper
) : RecommendationRepository {

    override fun fetchRecommendations(params: ListingRecommendationsParams): Single<List<Listing>> = Single.fromCallable {
        // Only mapListing is used, so unlike a search page these listings carry no saved, seen or
        // applied state and no paging. The excluded ids are passed to the request as given.
        requestManager.execute(requestFactory.createSimilarListingsRequest(params.listingId, params.limit, params.userId, params.excludedIds))
            .listings.map(mapper::mapListing)
    }

    override fun fetchRecommendationsForUser(userId: String, limit: Int, excludedIds: List<String>): Single<List<Listing>> =
        Single.fromCallable {
            requestManager.execute(requestFactory.createUserListRequest(userId, limit, excludedIds)).listings.map(mapper::mapListing)
        }
}

package zd

import ae.ComponentsHolder

import com.android.volley.Request
import com.stepstone.base.network.generic.SCRequest

import dto.SearchResponseData

/**
 * Listings like the given one, less the excluded ids: GET /listings/{listingServerId}/similar?limit=&userId=&excludeIds=.
 * The answer holds them under "listings".
 */
class SimilarListingsRequest(
    requestComponents: ComponentsHolder<*, *>,
    listingServerId: String,
    limit: Int,
    userId: String?,
    excludedIds: List<String>?
) : SCRequest<SearchResponseData>(
    requestComponents,
    Request.Method.GET,
    "/listings/$listingServerId/similar",
    mapOf("limit" to limit, "userId" to userId, "excludeIds" to excludedIds),
    null,
    SearchResponseData::class.java
)

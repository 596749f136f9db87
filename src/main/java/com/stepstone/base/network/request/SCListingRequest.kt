package com.stepstone.base.network.request

import ae.ComponentsHolder

import com.android.volley.Request
import com.stepstone.base.api.ListingApi
import com.stepstone.base.network.generic.SCRequest

/**
 * One listing: GET /listings/{listingRequestId}.
 */
class SCListingRequest(
    requestComponents: ComponentsHolder<*, *>,
    listingRequestId: String
) : SCRequest<ListingApi>(
    requestComponents,
    Request.Method.GET,
    "/listings/$listingRequestId",
    emptyMap(),
    null,
    ListingApi::class.java
)

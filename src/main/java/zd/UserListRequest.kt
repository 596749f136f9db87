package zd

import ae.ComponentsHolder

import com.android.volley.Request
import com.stepstone.base.network.generic.SCRequest

import dto.SearchResponseData

/**
 * Listings recommended to a user, less the excluded ids: GET /recommendations?userToken=&pageSize=&excludeIds=.
 * The answer holds them under "listings".
 */
class UserListRequest(
    requestComponents: ComponentsHolder<*, *>,
    userToken: String,
    pageSize: Int,
    excludeIds: List<String>?
) : SCRequest<SearchResponseData>(
    requestComponents,
    Request.Method.GET,
    "/recommendations",
    mapOf("userToken" to userToken, "pageSize" to pageSize, "excludeIds" to excludeIds),
    null,
    SearchResponseData::class.java
)

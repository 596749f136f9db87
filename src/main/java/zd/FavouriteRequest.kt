package zd

import ae.ComponentsHolder

import com.android.volley.Request
import com.stepstone.base.network.generic.SCWriteRequest

/**
 * Saves a listing for the user: PUT /profile/favourites/{favouriteServerId}.
 */
class FavouriteRequest(
    requestComponents: ComponentsHolder<*, *>,
    favouriteServerId: String
) : SCWriteRequest(requestComponents, Request.Method.PUT, "/profile/favourites/$favouriteServerId")

package zd

import ae.ComponentsHolder

import com.android.volley.Request
import com.fasterxml.jackson.databind.JsonNode
import com.stepstone.base.db.model.FavouriteItemModel
import com.stepstone.base.network.generic.SCRequest

/**
 * Sends the saved listings kept on the device and gets the user's whole list back: PUT /profile/favourites.
 */
class FavouritesSyncRequest(
    requestComponents: ComponentsHolder<*, *>,
    vararg favourites: FavouriteItemModel
) : SCRequest<JsonNode>(
    requestComponents,
    Request.Method.PUT,
    "/profile/favourites",
    emptyMap(),
    favourites,
    JsonNode::class.java
)

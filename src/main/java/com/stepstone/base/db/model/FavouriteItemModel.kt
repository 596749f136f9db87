package com.stepstone.base.db.model

/**
 * A saved listing as the app keeps it, by its server id.
 */
data class FavouriteItemModel(val serverId: String)

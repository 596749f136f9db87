/*
 * Listener for favourite events; each method reports one change, such as load, add, move, toggle,
 * sync or error, and returns nothing. A listing id is passed where one applies.
 */
package app.data.repository

interface FavoritesCallbacks {
    fun onFavoritesLoaded()

    fun onFavoriteAdded(listingId: String)

    fun onFavoriteUpdated(listingId: String, position: Long)

    fun onFavoritesEmpty()

    fun onFavoritesCleared()

    fun onFavoritesShown()

    fun onFavoriteToggled(isFavorite: Boolean)

    fun onFavoritesHidden()

    fun onFavoriteSelected(listingId: String)

    fun onFavoritesRefresh()

    fun onFavoritesSynced()

    fun onFavoriteChanged(listingId: String, position: Long)

    fun onFavoriteMoved(fromPosition: String, toPosition: Long)

    fun onFavoriteRemoved(listingId: String)

    fun onFavoritesError()
}

package listener

/**
 * Hears the actions on the rows of a list of listings, by the row's position and view type.
 */
interface RecyclerItemListener {

    fun onItemClicked(position: Int, type: Int)

    fun onItemApplied(position: Int, type: Int)

    fun onItemSaved(position: Int, type: Int)
}

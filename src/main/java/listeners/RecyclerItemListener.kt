package listeners

/**
 * The clicks on the rows of a listing list; listingIndex counts the listings only.
 */
interface RecyclerItemListener {

    fun onListingClicked(position: Int, listingIndex: Int)

    fun onAttractorBannerClicked()

    fun onCompleteApplicationClicked(position: Int, listingIndex: Int)

    fun onBannerClicked()

    fun onSaveClicked(position: Int, listingIndex: Int)

    fun onShowSalaryClicked()

    fun onApplyClicked(position: Int, listingIndex: Int)

    fun onPromotedListingClicked(position: Int, listingIndex: Int)

    fun onAttractorShown()
}

package routing

import com.stepstone.base.common.entrypoint.SCListingScreenEntryPoint

import model.ListingModel
import pd.SearchCriteria
import sorting.SortingOption
import tracking.SearchParams

/**
 * Opens the listing screen for a listing of a list; the host of the list implements it.
 */
interface ListingRouter {

    fun updateSearchCriteria(searchCriteria: SearchCriteria)

    fun openListing(sortingOption: SortingOption, listingModel: ListingModel, searchParams: SearchParams)

    fun openListingFromCallToAction(listingModel: ListingModel, searchParams: SearchParams, entryPoint: SCListingScreenEntryPoint)

    fun openPromotedListing(listingModel: ListingModel, searchParams: SearchParams)
}

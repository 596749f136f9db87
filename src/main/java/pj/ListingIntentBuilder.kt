/*
 * Builds one Intent step by step. Each with method puts one extra and returns the same builder
 * through apply, so the calls chain. Calling the same method twice overwrites that extra. The
 * Intent is created together with the builder, from the Application taken out of the root scope,
 * so that scope must already provide it. build returns that same Intent object.
 */
package pj

import android.app.Application
import android.content.Intent
import android.net.Uri

import com.stepstone.base.common.entrypoint.SCScreenEntryPoint
import com.stepstone.base.core.singlelisting.presentation.view.SCListingActivity
import com.stepstone.base.db.SearchType
import com.stepstone.base.db.model.SCAbstractSearch

import da.NotificationTransferObject

import di.DependencyResolver

import model.ListingModel

import sorting.SortingOption

import tracking.SearchParams

/**
 * Builds the intent of the listing screen (SCListingActivity) with what the caller knows of the listing;
 * the screen reads the extras under the keys below.
 */
class ListingIntentBuilder {

    /**
     * The Application serves as the Context, so the builder needs no activity.
     */
    private val intent = Intent(DependencyResolver.getInstance(Application::class.java), SCListingActivity::class.java)

    fun withServerId(listingServerId: String) = apply { intent.putExtra(EXTRA_LISTING_SERVER_ID, listingServerId) }

    /**
     * The id is stored as its string form, for example 42 becomes "42"; a null id stores a null
     * string.
     */
    fun withId(id: Any?) = apply { intent.putExtra(EXTRA_ID, id?.toString()) }

    /**
     * The four search extras go in together; sinceDate is stored as a Long.
     */
    fun withCriteria(criteriaType: SearchType?, sortingOption: SortingOption?, sinceDate: Long, searchValue: SCAbstractSearch?) = apply {
        intent.putExtra(EXTRA_CRITERIA_TYPE, criteriaType)
            .putExtra(EXTRA_SORTING_OPTION, sortingOption)
            .putExtra(EXTRA_SINCE_DATE, sinceDate)
            .putExtra(EXTRA_SEARCH_VALUE, searchValue)
    }

    fun withTrackingInfo(searchParams: SearchParams?) = apply { intent.putExtra(EXTRA_TRACKING_INFO, searchParams) }

    fun withListing(listing: ListingModel?) = apply { intent.putExtra(EXTRA_LISTING, listing) }

    fun withEntryPoint(entryPoint: SCScreenEntryPoint?) = apply { intent.putExtra(EXTRA_ENTRY_POINT, entryPoint) }

    fun withSource(source: String) = apply { intent.putExtra(EXTRA_SOURCE, source) }

    fun withNotification(notification: NotificationTransferObject) = apply { intent.putExtra(EXTRA_NOTIFICATION, notification) }

    fun withDeepLink(deepLinkUrl: Uri) = apply { intent.putExtra(EXTRA_DEEP_LINK, deepLinkUrl) }

    /**
     * No copy is made, so a with call after build still changes the Intent already returned.
     */
    fun build(): Intent = intent

    /**
     * These values are the extra keys, and changing one changes what a reader of the Intent must
     * look up.
     */
    companion object {
        const val EXTRA_LISTING_SERVER_ID = "listingServerId"
        const val EXTRA_ID = "id"
        const val EXTRA_CRITERIA_TYPE = "criteriaType"
        const val EXTRA_SORTING_OPTION = "sortingOption"
        const val EXTRA_SINCE_DATE = "sinceDate"
        const val EXTRA_SEARCH_VALUE = "searchValue"
        const val EXTRA_TRACKING_INFO = "trackingInfo"
        const val EXTRA_LISTING = "listing"
        const val EXTRA_ENTRY_POINT = "entryPoint"
        const val EXTRA_SOURCE = "source"
        const val EXTRA_NOTIFICATION = "notification"
        const val EXTRA_DEEP_LINK = "deepLink"
    }
}

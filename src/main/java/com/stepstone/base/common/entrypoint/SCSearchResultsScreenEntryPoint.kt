/*
 * Two stateless ways into the result list, each an object that is its own parcel creator and
 * carries a fixed name, either search or recent_search_notification.
 */
package com.stepstone.base.common.entrypoint

/**
 * How the result list was opened.
 */
sealed class SCSearchResultsScreenEntryPoint(private val entryPointName: String) : SCScreenEntryPoint {

    fun getEntryPointName(): String = entryPointName

    object PlainSearch : SCSearchResultsScreenEntryPoint("search"),
        EntryPointParcelableCreator<PlainSearch> {
        @JvmField
        val CREATOR = this
    }

    object RecentSearchNotification : SCSearchResultsScreenEntryPoint("recent_search_notification"),
        EntryPointParcelableCreator<RecentSearchNotification> {
        @JvmField
        val CREATOR = this
    }
}

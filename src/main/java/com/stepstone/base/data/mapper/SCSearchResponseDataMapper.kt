package com.stepstone.base.data.mapper

import com.stepstone.base.api.FacetApi
import com.stepstone.base.api.ListingApi
import com.stepstone.base.data.repository.SCUserListingsRepository
import com.stepstone.base.db.model.FilterItem
import com.stepstone.base.db.model.SCFilterSection

import dto.SearchResponseData

import model.ApplyType
import model.Listing
import model.SearchResultsData

import pd.ListingItemModel

import toothpick.InjectConstructor

/**
 * Turns the search endpoint's answer into one page of results. Pages hold 50 listings, so the page
 * number is the offset over 50; the page is the last one when it reaches the total.
 */
@InjectConstructor
class SCSearchResponseDataMapper(private val userListingsRepository: SCUserListingsRepository) {

    fun map(data: SearchResponseData) = SearchResultsData(
        items = data.listings.map { row(mapListing(it)) },
        filters = data.facets.map { mapFacet(it) },
        totalCount = data.totalCount,
        page = data.offset / PAGE_SIZE,
        isLastPage = data.offset + data.listings.size >= data.totalCount,
        serverTime = data.serverTime,
        receivedTime = System.currentTimeMillis()
    )

    /** The listing's row, with the user's state of it: saved, seen, applied. */
    private fun row(listing: Listing) = userListingsRepository.find(listing.serverId)
        ?.let { ListingItemModel(listing, it.isSaved, it.isSeen, it.applyStatus, it.applicationDetails) }
        ?: ListingItemModel(listing)

    fun mapListing(api: ListingApi) = Listing(
        serverId = api.id,
        title = api.title,
        companyName = api.companyName,
        location = api.location,
        description = api.description,
        datePosted = api.datePosted,
        section = api.section,
        applyType = api.applyType?.let { ApplyType.valueOf(it) },
        applyUrl = api.applyUrl,
        isEasyApply = api.easyApply
    )

    private fun mapFacet(api: FacetApi) =
        SCFilterSection(api.id, api.title, api.items.map { FilterItem(it.id, it.title, it.count) })

    companion object {
        const val PAGE_SIZE = 50
    }
}

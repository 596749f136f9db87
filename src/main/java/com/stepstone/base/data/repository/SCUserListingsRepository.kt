/*
 * Keeps the latest ListingModel per server id in memory, in insertion order, and publishes a
 * listing whenever an update changes its apply status.
 */
package com.stepstone.base.data.repository

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import javax.inject.Singleton

import model.ListingModel
import pd.ApplyStatus
import toothpick.InjectConstructor

/**
 * The listings the user has seen, saved or applied to, and a stream of the apply-status changes.
 */
@Singleton
@InjectConstructor
class SCUserListingsRepository {

    private val listings = LinkedHashMap<String, ListingModel>()
    private val applyStatusChanges = PublishSubject.create<ListingModel>()

    @Synchronized
    fun updateOrCreate(listing: ListingModel) {
        val old = listings[listing.serverId]
        listings[listing.serverId] = listing
        // A known listing emits when its status differs from the stored one. A new listing emits
        // only if it arrives already past NOT_APPLIED: a first save as APPLIED emits, while a
        // first NOT_APPLIED does not.
        if (old != null && old.applyStatus != listing.applyStatus || old == null && listing.applyStatus != ApplyStatus.NOT_APPLIED) {
            applyStatusChanges.onNext(listing)
        }
    }

    @Synchronized
    fun find(serverId: String): ListingModel? = listings[serverId]

    @Synchronized
    fun getSavedListings(): List<ListingModel> = listings.values.filter { it.isSaved }

    fun observeApplyStatusChanges(): Observable<ListingModel> = applyStatusChanges
}

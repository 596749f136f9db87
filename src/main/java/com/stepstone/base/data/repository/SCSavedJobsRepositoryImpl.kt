/*
 * Gives access to the saved job listings of the country held in AppPreferences, both as streams
 * fed by listingsSubject and as direct database reads. The country is read again on every call, so
 * a change of country takes effect on the next load or read. reloadSavedListings is the step that
 * queries the database and strips applied jobs. observeSavedListingIds and observeSavedListings
 * only map whatever lists it has pushed. The direct reads and the count skip that filtering.
 */
package com.stepstone.base.data.repository

import com.stepstone.base.data.mapper.ListingMapper
import com.stepstone.base.db.SCDatabaseHelper
import com.stepstone.base.db.model.SCListing
import com.stepstone.base.domain.model.mapper.SCListingModelMapper
import com.stepstone.base.service.favourite.SCFavouritesBinderFactory
import io.reactivex.subjects.b_2
import javax.inject.Inject
import javax.inject.Singleton
import pd.Listing
import app.data.repository.AppPreferences
import app.data.repository.ApplicationRepository
import app.data.repository.CandidateRepository
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

@Singleton
class SCSavedJobsRepositoryImpl @Inject constructor(
    private val preferencesRepository: AppPreferences,
    private val databaseHelper: SCDatabaseHelper,
    private val favouritesBinderFactory: SCFavouritesBinderFactory,
    private val appliedJobsRepository: ApplicationRepository,
    private val listingMapper: ListingMapper,
    private val listingModelMapper: SCListingModelMapper
) : CandidateRepository {

    /**
     * Only reloadSavedListings pushes into this, always with applied jobs removed;
     * observeSavedListingIds and observeSavedListings both map from it.
     */
    private val listingsSubject = b_2.G0<List<SCListing>>()

    override fun loadFavourites(): Completable {
        // A new binder comes from the factory on each call, and it loads favourites for the
        // country stored at that moment.
        return favouritesBinderFactory.create()
            .l { binder -> binder.loadFavourites(preferencesRepository.getCountry()) }
            .v()
    }

    override fun reloadSavedListings(): Completable {
        // Single.fromCallable defers the query until subscription, so the country is read when the
        // Completable runs, not when reloadSavedListings is called.
        return Single.fromCallable<List<SCListing>> { databaseHelper.listingDao.getSavedListings(preferencesRepository.getCountry()) }
            .l { savedJobs -> listingsSubject.d(savedJobs.filterAppliedJobs()) }
            .v()
    }

    override fun observeSavedListingIds(): Observable<List<String>> {
        // Ids keep the order of the pushed listing list.
        return listingsSubject.map { listings ->
            listings.map { it.serverId }
        }
    }

    /**
     * Reads the database directly, so applied jobs are not filtered out here, unlike
     * observeSavedListingIds.
     */
    override fun getSavedListingIds(): List<String> {
        return databaseHelper
            .listingDao
            .getSavedListings(preferencesRepository.getCountry())
            .map { it.serverId }
    }

    /**
     * The count is not filtered by applied jobs, so it can be larger than the number of ids that
     * observeSavedListingIds emits.
     */
    override fun countSavedListings(): Single<Long> =
        Single.fromCallable { databaseHelper.listingDao.countSavedListings(preferencesRepository.getCountry()) }

    override fun observeSavedListings(): Observable<List<Listing>> {
        // Each SCListing is first transformed by listingMapper, and the result is then turned into
        // a domain Listing by listingModelMapper.
        return listingsSubject.map { listings ->
            listings.map { listingModelMapper.toDomainModel(listingMapper.transform(it)) }
        }
    }

    private fun List<SCListing>.filterAppliedJobs(): List<SCListing> {
        // Applied ids are fetched once per filtering pass, not once per listing. For example,
        // saved [a, b, c] with applied [b] gives [a, c].
        val appliedListings = appliedJobsRepository.getAppliedJobIds()
        return filterNot { appliedListings.contains(it.serverId) }
    }
}

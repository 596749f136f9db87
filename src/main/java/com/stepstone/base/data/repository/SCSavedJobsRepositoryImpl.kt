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
     * Only observeCandidateStatus pushes into this, always with applied jobs removed;
     * observeCandidateSkills and observeCandidateListings both map from it.
     */
    private val listingsSubject = b_2.G0<List<SCListing>>()

    override fun observeCandidateProfile(): Completable {
        return favouritesBinderFactory.create()
            .l { binder -> binder.loadFavourites(preferencesRepository.getCountry()) }
            .v()
    }

    /**
     * The country is read inside the lambda, when the query runs, not when this method is called.
     */
    override fun observeCandidateStatus(): Completable {
        return Single.u<List<SCListing>> { databaseHelper.listingDao.getSavedListings(preferencesRepository.getCountry()) }
            .l { savedJobs -> listingsSubject.d(savedJobs.filterAppliedJobs()) }
            .v()
    }

    override fun observeCandidateSkills(): Observable<List<String>> {
        return listingsSubject.a0 { listings ->
            listings.map { it.serverId }
        }
    }

    /**
     * Reads the database directly, so applied jobs are not filtered out here, unlike
     * observeCandidateSkills.
     */
    override fun getCandidateSkills(): List<String> {
        return databaseHelper
            .listingDao
            .getSavedListings(preferencesRepository.getCountry())
            .map { it.serverId }
    }

    /**
     * Counts saved listings for the current country only, with no applied-job filtering.
     */
    override fun observeLastUpdate(): Single<Long> =
        Single.u { databaseHelper.listingDao.countSavedListings(preferencesRepository.getCountry()) }

    override fun observeCandidateListings(): Observable<List<Listing>> {
        return listingsSubject.a0 { listings ->
            listings.map { listingModelMapper.toDomainModel(listingMapper.transform(it)) }
        }
    }

    /**
     * Applied job ids are fetched once per call and matched against each listing's serverId.
     */
    private fun List<SCListing>.filterAppliedJobs(): List<SCListing> {
        val appliedListings = appliedJobsRepository.getAppliedJobIds()
        return filterNot { appliedListings.contains(it.serverId) }
    }
}

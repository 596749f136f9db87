/*
 * Calls the event tracking repository's unsaveListing with the offer's server id, then asks the
 * scheduler to unsave the mapped offer. Both steps run in sequence inside one Completable. The
 * first runs lazily via Single.fromCallable, and the second starts only if it returns normally. A
 * null offer yields an error Completable instead.
 */
package com.stepstone.base.domain.interactor

import com.stepstone.base.core.executor.PostExecutionThread
import com.stepstone.base.core.executor.ThreadExecutor
import com.stepstone.base.core.repository.EventTrackingRepository
import com.stepstone.base.core.service.OfferSavingSchedulerService
import com.stepstone.base.data.mapper.ListingMapper
import com.stepstone.base.db.model.SavedOffer
import com.stepstone.base.domain.interactor.completable.SCCompletableUseCase as UseCase
import com.stepstone.base.util.rx.SCRxFactory
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject

class SCUnsaveListingUseCase @Inject constructor(
    private val eventTrackingRepository: EventTrackingRepository,
    private val offerSavingSchedulerService: OfferSavingSchedulerService,
    private val listingModelMapper: ListingMapper,
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread,
    rxFactory: SCRxFactory
) : UseCase<SavedOffer>(threadExecutor, postExecutionThread, rxFactory) {

    /**
     * The parameter is renamed to offer here, which only matters to callers using named arguments.
     */
    override fun buildUseCaseObservable(offer: SavedOffer?): Completable =
        offer?.let { savedOffer ->

            Single.fromCallable {
                eventTrackingRepository.unsaveListing(
                    offerId = savedOffer.serverId()
                )
            }.flatMapCompletable {
                // An exception from unsaveListing skips this step entirely, so no unsave is
                // scheduled without the preceding call succeeding.
                offerSavingSchedulerService.scheduleUnsave(listingModelMapper.map(savedOffer))
            }

        } ?: Completable.error(IllegalArgumentException("No offer provided!"))
}

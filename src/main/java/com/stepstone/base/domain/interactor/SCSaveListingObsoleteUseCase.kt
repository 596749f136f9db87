/*
 * Passes a listing's details to the event tracking repository's saveListing and then asks the
 * offer saving scheduler to save the mapped offer, as one Completable. The repository call sits in
 * Single.fromCallable, so nothing runs until subscription. flatMapCompletable starts scheduling
 * only after that call returns without throwing. Threading comes from the executors handed to the
 * base use case.
 */
package com.stepstone.base.domain.interactor

import com.stepstone.base.core.executor.PostExecutionThread
import com.stepstone.base.core.executor.ThreadExecutor
import com.stepstone.base.core.repository.EventTrackingRepository
import com.stepstone.base.core.service.OfferSavingSchedulerService
import com.stepstone.base.data.mapper.ListingMapper
import com.stepstone.base.domain.interactor.completable.SCCompletableUseCase as UseCase
import com.stepstone.base.domain.model.OfferSaveParams
import com.stepstone.base.util.rx.SCRxFactory
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject

class SCSaveListingObsoleteUseCase @Inject constructor(
    private val eventTrackingRepository: EventTrackingRepository,
    private val offerSavingSchedulerService: OfferSavingSchedulerService,
    private val listingModelMapper: ListingMapper,
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread,
    rxFactory: SCRxFactory
) : UseCase<OfferSaveParams>(threadExecutor, postExecutionThread, rxFactory) {

    /**
     * A null params never touches either dependency and returns an error Completable with "No
     * offer provided!".
     */
    override fun buildUseCaseObservable(params: OfferSaveParams?): Completable = params?.let { saveParams ->

        Single.fromCallable {
            eventTrackingRepository.saveListing(
                offerId = saveParams.offer.serverId(),
                companyName = saveParams.offer.companyName(),
                jobTitle = saveParams.offer.jobTitle(),
                offerLocation = saveParams.offer.offerLocation(),
                searchTerm = saveParams.offer.searchTerm(),
                resultPosition = saveParams.resultPosition,
                searchResultsCount = saveParams.searchResultsCount,
                jobDescription = saveParams.offer.jobDescription()
            )
        }.flatMapCompletable {
            // The value returned by saveListing is ignored. Mapping happens inside this lambda, so
            // a mapper exception surfaces as the Completable's error.
            offerSavingSchedulerService.scheduleSave(listingModelMapper.map(saveParams.offer))
        }

    } ?: Completable.error(IllegalArgumentException("No offer provided!"))
}

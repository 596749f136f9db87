/*
 * A loader state used for alert searches that resets the alert's new offers count when entered. It
 * moves to the sections loaded state only from the use case's completion callback. It carries the
 * already loaded sections holder through unchanged, so that holder reaches the next state as it
 * is.
 */
package com.stepstone.base.common.content.state

import com.stepstone.base.common.content.SCOfferListLoaderExecutor
import com.stepstone.base.common.content.SCOfferListLoaderListener
import com.stepstone.base.common.content.SCSectionsHolder
import com.stepstone.base.db.model.SCAbstractSearch
import com.stepstone.base.db.model.SCAlertSearch
import com.stepstone.base.domain.interactor.SCResetNewOffersCountForAlertUseCase
import com.stepstone.base.util.injection.Injector

import toothpick.ktp.delegate.inject

class SCExecuteResetAlertJobCountTaskState(
    search: SCAbstractSearch,
    private val sectionsHolder: SCSectionsHolder,
    listener: SCOfferListLoaderListener
) : SCOfferListLoaderBaseState(
    listener
) {
    /**
     * The search must be an SCAlertSearch. Any other type throws ClassCastException when the state
     * is constructed, before onEnter runs.
     */
    private val mSearch: SCAlertSearch = search as SCAlertSearch
    private val resetNewOffersCountForAlertUseCase: SCResetNewOffersCountForAlertUseCase by inject()

    override fun onEnter(offerListLoaderExecutor: SCOfferListLoaderExecutor) {
        super.onEnter(offerListLoaderExecutor)
        // Injection has to run before the use case is used below, since the delegate is filled
        // from the injected scope.
        Injector.inject(this)
        // Move on once the alert's new offers count has been reset
        resetNewOffersCountForAlertUseCase.execute(mSearch.alertId) {
            transitionTo(SCSectionsLoadedState(sectionsHolder, listener))
        }
    }
}

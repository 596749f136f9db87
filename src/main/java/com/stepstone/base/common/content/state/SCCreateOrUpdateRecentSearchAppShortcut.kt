/*
 * A loader state that, when entered, refreshes the app shortcut for a recent search and then hands
 * control to the offer request state. Only an SCRecentSearch triggers the shortcut update. The
 * move to loading from scratch happens for every search type.
 */
package com.stepstone.base.common.content.state

import com.stepstone.base.common.content.SCOfferListLoaderExecutor
import com.stepstone.base.common.content.SCOfferListLoaderListener
import com.stepstone.base.db.model.SCRecentSearch
import com.stepstone.base.domain.interactor.SCUpdateRecentSearchAppShortcut
import com.stepstone.base.util.injection.Injector

import toothpick.ktp.delegate.inject

class SCCreateOrUpdateRecentSearchAppShortcut(callbacks: SCOfferListLoaderListener?) : SCOfferListLoaderBaseState(
    callbacks
) {

    private val updateRecentSearchAppShortcut: SCUpdateRecentSearchAppShortcut by inject()

    override fun onEnter(offerListLoaderExecutor: SCOfferListLoaderExecutor) {
        super.onEnter(offerListLoaderExecutor)
        // Injection must come before the delegated use case is read, because the inject() delegate
        // resolves from the injected scope.
        Injector.inject(this)
        // Only recent searches get an app shortcut
        if (stateContext.search is SCRecentSearch) {
            val search = stateContext.search as SCRecentSearch
            // The use case is keyed only by the recent search id.
            updateRecentSearchAppShortcut.execute(search.recentSearchId)
        }
        // This runs right after the shortcut update is started, without waiting for it to finish.
        transitionTo(
            SCRequestOffersState(
                SCOffersLoading.Mode.LOADING_FROM_SCRATCH,
                listener
            )
        )
    }
}

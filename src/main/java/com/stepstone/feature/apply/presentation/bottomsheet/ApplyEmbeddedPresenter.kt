package com.stepstone.feature.apply.presentation.bottomsheet

import model.ListingModel

import toothpick.InjectConstructor

/**
 * Starts the apply page of a listing in the form that shows it.
 */
@InjectConstructor
class ApplyEmbeddedPresenter {

    private var view: ApplyEmbeddedView? = null

    fun attachView(view: ApplyEmbeddedView) {
        this.view = view
    }

    fun detachView() {
        view = null
    }

    /**
     * The page is the listing's apply page; a listing without one starts nothing.
     */
    fun startApply(listingModel: ListingModel, saveJob: Boolean, applyId: String?) {
        listingModel.listing.applyUrl?.let { view?.onLoadUrl(it) }
    }
}

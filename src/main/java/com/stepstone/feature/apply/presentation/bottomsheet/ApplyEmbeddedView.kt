package com.stepstone.feature.apply.presentation.bottomsheet

/**
 * A form that shows the apply page of a listing.
 */
interface ApplyEmbeddedView {

    fun onLoadUrl(url: String)
}

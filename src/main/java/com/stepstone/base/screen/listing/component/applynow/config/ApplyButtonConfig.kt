package com.stepstone.base.screen.listing.component.applynow.config

import com.stepstone.base.common.entrypoint.SCScreenEntryPoint

import button.ButtonState
import model.ApplyType
import resources.R
import toothpick.InjectConstructor

/**
 * The apply button of the listing screen: its label, when it can be used, and its state for a listing.
 */
@InjectConstructor
class ApplyButtonConfig {

    fun getLabelRes(): Int = R.string.listing_apply_now

    fun isApplyAvailable(applyType: ApplyType?) = applyType != null

    fun isButtonEnabled(isEnabled: Boolean) = isEnabled

    /**
     * An application on another company's site (EXTERNAL) is not reported back to the app.
     */
    fun createState(listingType: ApplyType?, applyType: ApplyType?, label: String, sourceScreen: SCScreenEntryPoint?) =
        ButtonState(label, listingType != null && applyType != ApplyType.EXTERNAL)
}

package com.stepstone.base.core.singlelisting.presentation.view.widget.applynow

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout

import com.stepstone.base.common.entrypoint.SCApplyTypeDetails
import com.stepstone.base.core.singlelisting.presentation.view.widget.applynow.navigator.BottomApplyNowNavigator
import com.stepstone.base.core.singlelisting.presentation.view.widget.applynow.viewmodel.ApplyNowComponentViewModel

import button.ButtonState
import resources.R

/**
 * The "Apply now" bar at the bottom of the listing screen. Its view model decides what a tap does:
 * it calls back applyNow, or openLogin when the user has to log in first.
 */
class BottomApplyNowComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val button: Button
    private lateinit var viewModel: ApplyNowComponentViewModel

    init {
        LayoutInflater.from(context).inflate(R.layout.sc_component_bottom_apply_now, this, true)
        button = findViewById(R.id.sc_component_bottom_apply_now_button_layout)
    }

    fun bind(viewModel: ApplyNowComponentViewModel) {
        this.viewModel = viewModel
        showState(viewModel.createButtonState())
        button.setOnClickListener {
            viewModel.trackEvent(R.string.sc_tracking_event_apply_now)
            viewModel.onApplyButtonClicked(true, this, !viewModel.applyTypeDetails.listing.isApplied())
        }
    }

    /**
     * An applied listing whose outcome the app knows shows it, and cannot be applied to again.
     */
    fun showState(buttonState: ButtonState) {
        val showsResult = buttonState.showApplyResult && viewModel.applyTypeDetails.listing.isApplied()
        button.text = if (showsResult) context.getString(R.string.listing_applied) else buttonState.label
        button.isEnabled = viewModel.isApplyButtonEnabled(!showsResult)
    }

    fun applyNow(navigator: BottomApplyNowNavigator, applyTypeDetails: SCApplyTypeDetails, isNewApply: Boolean) =
        navigator.navigateToApplyNow(context as Activity, viewModel.listingContainer, this, applyTypeDetails, isNewApply)

    fun openLogin(navigator: BottomApplyNowNavigator, applyTypeDetails: SCApplyTypeDetails) =
        navigator.navigateToLogin(viewModel.listingContainer, applyTypeDetails)
}

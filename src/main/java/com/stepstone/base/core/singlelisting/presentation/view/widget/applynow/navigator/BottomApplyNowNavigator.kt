/*
 * Launches the two screens the bottom apply-now component can lead to: a login flow started from
 * the apply bottom sheet, or the apply screen opened with a shared-element scene transition. Both
 * start the activity through the ListingContainer with the apply type's request code, so the
 * result returns to that container.
 */
package com.stepstone.base.core.singlelisting.presentation.view.widget.applynow.navigator

import android.app.Activity
import android.app.ActivityOptions
import android.util.Pair
import android.view.View
import intent.ApplyNowIntentFactory
import ca.LoginScreenIntentFactory
import com.stepstone.base.common.entrypoint.SCApplyTypeDetails
import com.stepstone.base.common.entrypoint.SCLoginFlowEntryPoint
import com.stepstone.base.core.singlelisting.presentation.view.widget.applynow.BottomApplyNowComponent
import container.ListingContainer
import resources.R
import toothpick.InjectConstructor

@InjectConstructor
class BottomApplyNowNavigator(
    private val loginScreenIntentFactory: LoginScreenIntentFactory,
    private val applyNowIntentFactory: ApplyNowIntentFactory
) {

    fun navigateToLogin(listingContainer: ListingContainer, applyTypeDetails: SCApplyTypeDetails) {
        val loginFlowEntryPoint = SCLoginFlowEntryPoint.LoginWithSocialButtons.ApplyBottomSheet
        val intent = loginScreenIntentFactory.loginFlowIntent(loginFlowEntryPoint)
        listingContainer.startActivityForResult(intent, applyTypeDetails.requestCode)
    }

    fun navigateToApplyNow(activity: Activity, listingContainer: ListingContainer, view: BottomApplyNowComponent, applyTypeDetails: SCApplyTypeDetails, isNewApply: Boolean) {
        // The apply button layout and the whole sheet are paired with transition names taken from
        // string resources, and the opened screen needs views with matching names for the
        // shared-element animation to link them.
        val buttonPair = Pair.create<View, String>(view.findViewById(R.id.sc_component_bottom_apply_now_button_layout), activity.getString(R.string.sc_transition_bottom_sheet_button))
        val bottomPair = Pair.create<View, String>(view, activity.getString(R.string.sc_transition_bottom_sheet))
        val navigationBarBackground = activity.findViewById<View>(android.R.id.navigationBarBackground)
        // If the window has a navigation bar background view, it becomes a third shared element
        // under the platform's transition name; otherwise only the button and sheet pairs are
        // passed.
        val transitions = if (navigationBarBackground != null) Array(3) {
            when (it) {
                0 -> buttonPair
                1 -> bottomPair
                else -> Pair.create<View, String>(navigationBarBackground, "android:navigation:background")
            }
        } else arrayOf<android.util.Pair<View, String>>(
            buttonPair, bottomPair
        )
        val intent = applyNowIntentFactory.createIntent(activity, applyTypeDetails, isNewApply)
        val options = ActivityOptions.makeSceneTransitionAnimation(activity, *transitions)
        // The options bundle carries the scene transition, so the apply screen animates in from
        // the bottom sheet.
        listingContainer.startActivityForResult(intent, applyTypeDetails.requestCode, options.toBundle())
    }
}

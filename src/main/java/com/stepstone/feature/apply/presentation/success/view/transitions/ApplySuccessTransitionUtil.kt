/*
 * Attaches the fade-in transition to the recommender fragment as its enter transition, limited to
 * the text and list views.
 */
package com.stepstone.feature.apply.presentation.success.view.transitions

import android.transition.Transition
import com.stepstone.feature.apply.presentation.success.view.SCApplyNowSuccessRecommenderFragment
import di.ApplicationScope
import javax.inject.Singleton
import resources.R

@ApplicationScope
@Singleton
class ApplySuccessTransitionUtil {

    fun setupEnterTransition(fragment: SCApplyNowSuccessRecommenderFragment): SCApplyNowSuccessRecommenderFragment {
        val textAppearTransition: Transition = ApplySuccessRecommenderFadeInTransition().apply {
            // Only these two view ids are animated; the fragment's other views appear without this
            // effect.
            addTarget(R.id.sc_fragment_apply_now_recommender_text).addTarget(R.id.sc_fragment_apply_now_recommender_recycler_view)
        }
        fragment.apply {
            enterTransition = textAppearTransition
            // Disabling overlap makes the enter transition wait until the outgoing fragment's exit
            // transition ends.
            allowEnterTransitionOverlap = false
        }
        return fragment
    }
}

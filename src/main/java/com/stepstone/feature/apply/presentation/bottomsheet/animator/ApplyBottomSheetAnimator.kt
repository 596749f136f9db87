package com.stepstone.feature.apply.presentation.bottomsheet.animator

import androidx.fragment.app.Fragment

/**
 * Fades an apply form in and out, then runs the given action.
 */
class ApplyBottomSheetAnimator(private val durationMillis: Long) {

    fun animateEnter(fragment: Fragment, onEnd: () -> Unit) = fade(fragment, 0f, 1f, onEnd)

    /**
     * A restored form is shown at once.
     */
    fun animateRestore(fragment: Fragment, onEnd: () -> Unit) = fade(fragment, 1f, 1f, onEnd)

    fun animateExit(fragment: Fragment, onEnd: () -> Unit) = fade(fragment, 1f, 0f, onEnd)

    fun startEnterTransition(fragment: Fragment) = fragment.startPostponedEnterTransition()

    private fun fade(fragment: Fragment, from: Float, to: Float, onEnd: () -> Unit) {
        val view = fragment.view ?: return onEnd()
        view.alpha = from
        view.animate().alpha(to).setDuration(durationMillis).withEndAction(onEnd).start()
    }
}

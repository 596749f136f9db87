/*
 * Defines a custom transition that fades its target views in while sliding them up into place. It
 * captures no start or end values and builds the same animation for any view that has end values.
 * The slide distance is converted from dp to pixels with an injected helper.
 */
package com.stepstone.feature.apply.presentation.success.view.transitions

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.transition.Transition
import android.transition.TransitionValues
import android.view.View
import android.view.ViewGroup
import com.stepstone.base.core.common.os.SCDimensionUtil
import di.Injector
import javax.inject.Inject

class ApplySuccessRecommenderFadeInTransition: Transition() {

    companion object {
        private const val TRANSLATE_Y_VALUE_DP = 32f
        private const val ANIMATION_DURATION = 300L
        private const val ANIMATION_START_DELAY = 300L
    }

    @Inject internal lateinit var dimensionUtil: SCDimensionUtil

    init {
        // Injection runs at construction, so `dimensionUtil` is set before the framework can call
        // `createAnimator`.
        Injector.inject(this)
    }

    override fun captureStartValues(transitionValues: TransitionValues) {
        // noop
    }

    override fun captureEndValues(transitionValues: TransitionValues) {
        // noop
    }

    override fun createAnimator(sceneRoot: ViewGroup?, startValues: TransitionValues?, endValues: TransitionValues?): Animator? =
        endValues?.let {
            val targetView = it.view
            // Hides the view at once so it stays invisible during the start delay rather than
            // flashing before the fade.
            targetView.alpha = 0f

            // The view starts 32 dp below its resting spot, since a positive Y translation moves
            // down, and slides back to 0.
            val startTranslationY = dimensionUtil.dpToPx(TRANSLATE_Y_VALUE_DP)
            val finalAlpha = ObjectAnimator.ofFloat(targetView, View.ALPHA, 0f, 1f)
            val positionAnimation = ObjectAnimator.ofFloat(targetView, View.TRANSLATION_Y, startTranslationY, 0f)
            val animatorSet = AnimatorSet()
            animatorSet.playTogether(finalAlpha, positionAnimation)
            // With the 300 ms delay and 300 ms duration, each view finishes appearing 600 ms after
            // the transition begins.
            animatorSet.startDelay = ANIMATION_START_DELAY
            animatorSet.duration = ANIMATION_DURATION

            return@let animatorSet
        }
}

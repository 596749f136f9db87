package com.stepstone.feature.apply.presentation.bottomsheet.animator

import com.stepstone.base.common.entrypoint.SCApplyTypeDetails

import toothpick.InjectConstructor

/**
 * A form of one step comes and goes faster than one of several.
 */
@InjectConstructor
class ApplyFormsAnimatorProvider {

    fun provideAnimator(applyTypeDetails: SCApplyTypeDetails, applyAnimatorType: ApplyAnimatorType) =
        ApplyBottomSheetAnimator(if (applyAnimatorType == ApplyAnimatorType.NATIVE_ONE_STEP) 200L else 300L)
}

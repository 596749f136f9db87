/*
 * Native form kinds; one step fades in 200 ms, several in 300.
 */
package com.stepstone.feature.apply.presentation.bottomsheet.animator

enum class ApplyAnimatorType {
    NATIVE_ONE_STEP,
    NATIVE_MULTI_STEP
}

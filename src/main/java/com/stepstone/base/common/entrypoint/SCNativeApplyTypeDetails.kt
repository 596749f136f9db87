package com.stepstone.base.common.entrypoint

/**
 * Applied to with the app's own form.
 */
class SCNativeApplyTypeDetails(applyData: SCApplyData) : SCApplyTypeDetails(applyData) {

    companion object {
        @JvmField
        val CREATOR = SCApplyData.creator(::SCNativeApplyTypeDetails)
    }
}

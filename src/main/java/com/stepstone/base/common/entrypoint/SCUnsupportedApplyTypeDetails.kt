package com.stepstone.base.common.entrypoint

/**
 * A listing that names no way to apply.
 */
class SCUnsupportedApplyTypeDetails(applyData: SCApplyData) : SCApplyTypeDetails(applyData) {

    companion object {
        @JvmField
        val CREATOR = SCApplyData.creator(::SCUnsupportedApplyTypeDetails)
    }
}

package com.stepstone.base.common.entrypoint

/**
 * Applied to with the app's form in steps, the company's own questions following the first.
 */
class SCAtsiApplyTypeDetails(applyData: SCApplyData) : SCApplyTypeDetails(applyData) {

    override fun isMultiStep() = true

    override fun shouldOpenApplyForm() = true

    companion object {
        @JvmField
        val CREATOR = SCApplyData.creator(::SCAtsiApplyTypeDetails)
    }
}

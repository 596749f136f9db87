package com.stepstone.base.common.entrypoint

/**
 * Applied to on a web page: the listing's apply page, on the site of the app's maker (Internal) or of
 * another (External).
 */
sealed class SCWebApplyTypeDetails(applyData: SCApplyData) : SCApplyTypeDetails(applyData) {

    /**
     * The listing's apply page. The app keeps no other page for it, so an override leaves it as it is.
     */
    fun getUrl(overrideApplyUrl: Boolean): String = listing.listing.applyUrl.orEmpty()

    class Internal(applyData: SCApplyData) : SCWebApplyTypeDetails(applyData) {
        companion object {
            @JvmField
            val CREATOR = SCApplyData.creator(::Internal)
        }
    }

    class External(applyData: SCApplyData) : SCWebApplyTypeDetails(applyData) {
        companion object {
            @JvmField
            val CREATOR = SCApplyData.creator(::External)
        }
    }
}

package com.stepstone.base.common.entrypoint

/**
 * How the listing screen was opened.
 */
sealed class SCListingScreenEntryPoint : SCScreenEntryPoint {

    object ResultList : SCListingScreenEntryPoint(), EntryPointParcelableCreator<ResultList> {
        @JvmField
        val CREATOR = this
    }

    sealed class ResultListCallToAction : SCListingScreenEntryPoint() {

        object CompleteApplication : ResultListCallToAction(), EntryPointParcelableCreator<CompleteApplication> {
            @JvmField
            val CREATOR = this
        }
    }
}

/*
 * Lists the ways into the listing screen as stateless objects, each serving as its own parcel
 * creator, with the result-list call to action kept in a nested sealed group.
 */
package com.stepstone.base.common.entrypoint

/**
 * How the listing screen was opened.
 */
sealed class SCListingScreenEntryPoint : SCScreenEntryPoint {

    object ResultList : SCListingScreenEntryPoint(), EntryPointParcelableCreator<ResultList> {
        @JvmField
        val CREATOR = this
    }

    /**
     * A when over the outer type can match this group as a single case.
     */
    sealed class ResultListCallToAction : SCListingScreenEntryPoint() {

        object CompleteApplication : ResultListCallToAction(), EntryPointParcelableCreator<CompleteApplication> {
            @JvmField
            val CREATOR = this
        }
    }

    object Recommendation : SCListingScreenEntryPoint(), EntryPointParcelableCreator<Recommendation> {
        @JvmField
        val CREATOR = this
    }

    object CompanyHub : SCListingScreenEntryPoint(), EntryPointParcelableCreator<CompanyHub> {
        @JvmField
        val CREATOR = this
    }

    object SinglePushNotification : SCListingScreenEntryPoint(), EntryPointParcelableCreator<SinglePushNotification> {
        @JvmField
        val CREATOR = this
    }

    object SingleSavedJobNotification : SCListingScreenEntryPoint(), EntryPointParcelableCreator<SingleSavedJobNotification> {
        @JvmField
        val CREATOR = this
    }
}

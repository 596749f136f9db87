/*
 * Names each place that can open the login flow as a parcelable type, grouped into three sealed
 * branches by how the user logs in: with email, with a user model or with social buttons. Most
 * members are field-free objects that act as their own creator. The LoginWall subclasses carry a
 * header and subheader string resource, which they parcel as two ints that wallCreator-built
 * creators read back.
 */
package com.stepstone.base.common.entrypoint

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.StringRes

/**
 * Why the login flow was opened; the flow shows its texts and reports the source.
 */
sealed class SCLoginFlowEntryPoint : SCScreenEntryPoint {

    /**
     * Members of different groups can share a simple name, such as SavedJobs in all three groups,
     * yet they are distinct objects, so a check must name the group, as in
     * LoginWithEmail.SavedJobs.
     */
    sealed class LoginWithEmail : SCLoginFlowEntryPoint() {
        object OnBoardingWelcome : LoginWithEmail(), EntryPointParcelableCreator<OnBoardingWelcome> { @JvmField val CREATOR = this }
        object ProfileNotAuthorized : LoginWithEmail(), EntryPointParcelableCreator<ProfileNotAuthorized> { @JvmField val CREATOR = this }
        object SuggestedTab : LoginWithEmail(), EntryPointParcelableCreator<SuggestedTab> { @JvmField val CREATOR = this }
        object SavedJobs : LoginWithEmail(), EntryPointParcelableCreator<SavedJobs> { @JvmField val CREATOR = this }
    }

    sealed class LoginWithUserModel : SCLoginFlowEntryPoint() {
        object SavedJobs : LoginWithUserModel(), EntryPointParcelableCreator<SavedJobs> { @JvmField val CREATOR = this }
        object OnBoardingSocialLogin : LoginWithUserModel(), EntryPointParcelableCreator<OnBoardingSocialLogin> { @JvmField val CREATOR = this }
        object OnBoardingStepsRegistration : LoginWithUserModel(), EntryPointParcelableCreator<OnBoardingStepsRegistration> { @JvmField val CREATOR = this }
        object ProfileNotAuthorized : LoginWithUserModel(), EntryPointParcelableCreator<ProfileNotAuthorized> { @JvmField val CREATOR = this }
        object SuggestedTab : LoginWithUserModel(), EntryPointParcelableCreator<SuggestedTab> { @JvmField val CREATOR = this }
    }

    /**
     * Unlike the two groups above, this one also holds classes with state: the LoginWall
     * subclasses below, created per use with their own texts.
     */
    sealed class LoginWithSocialButtons : SCLoginFlowEntryPoint() {

        object ResultsListAttractorBanner : LoginWithSocialButtons(),
            EntryPointParcelableCreator<ResultsListAttractorBanner> {
            @JvmField
            val CREATOR = this
        }

        object ResultsListAttractorRecommendation : LoginWithSocialButtons(),
            EntryPointParcelableCreator<ResultsListAttractorRecommendation> {
            @JvmField
            val CREATOR = this
        }

        object ApplyBottomSheet : LoginWithSocialButtons(), EntryPointParcelableCreator<ApplyBottomSheet> { @JvmField val CREATOR = this }
        object LoginWallInsideApplyBottomSheet : LoginWithSocialButtons(), EntryPointParcelableCreator<LoginWallInsideApplyBottomSheet> { @JvmField val CREATOR = this }
        object AppliedJobs : LoginWithSocialButtons(), EntryPointParcelableCreator<AppliedJobs> { @JvmField val CREATOR = this }
        object ResultsListFromAlerts : LoginWithSocialButtons(), EntryPointParcelableCreator<ResultsListFromAlerts> { @JvmField val CREATOR = this }
        object SavedJobs : LoginWithSocialButtons(), EntryPointParcelableCreator<SavedJobs> { @JvmField val CREATOR = this }
        object LoginFromOnboardingValueProposition : LoginWithSocialButtons(), EntryPointParcelableCreator<LoginFromOnboardingValueProposition> { @JvmField val CREATOR = this }
        object Settings : LoginWithSocialButtons(), EntryPointParcelableCreator<Settings> { @JvmField val CREATOR = this }
        object TipsAndFeedbackNotification : LoginWithSocialButtons(), EntryPointParcelableCreator<TipsAndFeedbackNotification> { @JvmField val CREATOR = this }
        object ShowSalaryFromListing : LoginWithSocialButtons(), EntryPointParcelableCreator<ShowSalaryFromListing> { @JvmField val CREATOR = this }
        object SaveJobFromListing : LoginWithSocialButtons(), EntryPointParcelableCreator<SaveJobFromListing> { @JvmField val CREATOR = this }
        object SaveJobFromListingRecommendation : LoginWithSocialButtons(), EntryPointParcelableCreator<SaveJobFromListingRecommendation> { @JvmField val CREATOR = this }
        object SaveJobFromViewedJobsList : LoginWithSocialButtons(), EntryPointParcelableCreator<SaveJobFromViewedJobsList> { @JvmField val CREATOR = this }
        object SaveJobFromResultListAlerts : LoginWithSocialButtons(), EntryPointParcelableCreator<SaveJobFromResultListAlerts> { @JvmField val CREATOR = this }
        object SaveJobFromSuggested : LoginWithSocialButtons(), EntryPointParcelableCreator<SaveJobFromSuggested> { @JvmField val CREATOR = this }
        object LoginPromptNotification : LoginWithSocialButtons(), EntryPointParcelableCreator<LoginPromptNotification> { @JvmField val CREATOR = this }

        /**
         * A login wall with its own header and subheader texts.
         */
        sealed class LoginWall(@StringRes val header: Int, @StringRes val subheader: Int) : LoginWithSocialButtons() {

            /**
             * Writes header before subheader; each LoginWall creator must read the two ints back
             * in this order, or the texts swap.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(header)
                dest.writeInt(subheader)
            }
        }

        /**
         * A new instance is made for each pair of texts, and as a plain class its equality is
         * identity, so match it by type.
         */
        class SaveJobFromResultList(@StringRes header: Int, @StringRes subheader: Int) : LoginWall(header, subheader) {
            companion object {
                /**
                 * Kotlin evaluates arguments left to right, so the first readInt gives the header
                 * and the second the subheader; a wall written with 7 and 9 comes back with header
                 * 7 and subheader 9.
                 */
                @JvmField
                val CREATOR = wallCreator { SaveJobFromResultList(it.readInt(), it.readInt()) }
            }
        }

        /**
         * Same parcel layout as SaveJobFromResultList; only its type tells it apart.
         */
        class ShowSalaryFromResultList(@StringRes header: Int, @StringRes subheader: Int) : LoginWall(header, subheader) {
            companion object {
                @JvmField
                val CREATOR = wallCreator { ShowSalaryFromResultList(it.readInt(), it.readInt()) }
            }
        }
    }
}

/**
 * reified T lets arrayOfNulls create an array of the real element type, and crossinline allows the
 * read lambda to be called inside the anonymous creator.
 */
private inline fun <reified T> wallCreator(crossinline read: (Parcel) -> T) = object : Parcelable.Creator<T> {
    override fun createFromParcel(source: Parcel): T = read(source)
    override fun newArray(size: Int): Array<T?> = arrayOfNulls(size)
}

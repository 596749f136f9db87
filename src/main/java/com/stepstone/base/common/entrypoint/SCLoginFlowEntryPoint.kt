package com.stepstone.base.common.entrypoint

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.StringRes

/**
 * Why the login flow was opened; the flow shows its texts and reports the source.
 */
sealed class SCLoginFlowEntryPoint : SCScreenEntryPoint {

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

        object ApplyBottomSheet : LoginWithSocialButtons(), EntryPointParcelableCreator<ApplyBottomSheet> {
            @JvmField
            val CREATOR = this
        }

        /**
         * A login wall with its own header and subheader texts.
         */
        abstract class LoginWall(@StringRes val header: Int, @StringRes val subheader: Int) : LoginWithSocialButtons() {

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(header)
                dest.writeInt(subheader)
            }
        }

        class SaveJobFromResultList(@StringRes header: Int, @StringRes subheader: Int) : LoginWall(header, subheader) {
            companion object {
                @JvmField
                val CREATOR = wallCreator { SaveJobFromResultList(it.readInt(), it.readInt()) }
            }
        }

        class ShowSalaryFromResultList(@StringRes header: Int, @StringRes subheader: Int) : LoginWall(header, subheader) {
            companion object {
                @JvmField
                val CREATOR = wallCreator { ShowSalaryFromResultList(it.readInt(), it.readInt()) }
            }
        }
    }
}

private inline fun <reified T> wallCreator(crossinline read: (Parcel) -> T) = object : Parcelable.Creator<T> {
    override fun createFromParcel(source: Parcel): T = read(source)
    override fun newArray(size: Int): Array<T?> = arrayOfNulls(size)
}

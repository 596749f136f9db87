package com.stepstone.base.common.entrypoint

import android.os.Parcel
import android.os.Parcelable

import model.ListingModel
import tracking.SearchParams

/**
 * What an application starts from: the listing, how it was found, and the screen it was opened on.
 */
class SCApplyData(
    val listing: ListingModel,
    val searchParams: SearchParams?,
    val sourceScreen: SCScreenEntryPoint?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(listing)
        dest.writeSerializable(searchParams)
        dest.writeParcelable(sourceScreen, flags)
    }

    companion object {

        fun read(parcel: Parcel) = SCApplyData(
            parcel.readSerializable() as ListingModel,
            parcel.readSerializable() as SearchParams?,
            parcel.readParcelable(SCApplyData::class.java.classLoader)
        )

        /**
         * The CREATOR of apply type details that hold nothing but their apply data.
         */
        inline fun <reified T> creator(crossinline create: (SCApplyData) -> T) = object : Parcelable.Creator<T> {
            override fun createFromParcel(source: Parcel): T = create(read(source))
            override fun newArray(size: Int): Array<T?> = arrayOfNulls(size)
        }
    }
}

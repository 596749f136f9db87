/*
 * Lets an entry point act as its own Parcelable creator, so unparceling returns the same instance
 * without reading anything from the parcel.
 */
package com.stepstone.base.common.entrypoint

import android.os.Parcel
import android.os.Parcelable

import com.stepstone.base.core.common.SCParcelable

/**
 * Combined with SCParcelable, which writes nothing, a parcel round trip yields the creator object
 * itself.
 */
interface EntryPointParcelableCreator<T : SCScreenEntryPoint> : Parcelable.Creator<T>,
    SCParcelable {

    // The creator itself is the entry point instance
    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(parcel: Parcel?): T = this as T

    override fun newArray(size: Int): Array<T>? = null
}

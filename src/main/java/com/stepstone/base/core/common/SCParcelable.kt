package com.stepstone.base.core.common

import android.os.Parcel
import android.os.Parcelable

interface SCParcelable : Parcelable {

    /**
     * Zero means no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int = 0

    // No fields are written by default
    override fun writeToParcel(dest: Parcel, flags: Int) {
    }
}

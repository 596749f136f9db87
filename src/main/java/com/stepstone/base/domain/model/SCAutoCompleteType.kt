/*
 * Parcels each constant as its ordinal and reads it back by indexing values().
 */
package com.stepstone.base.domain.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Which search field a picked suggestion is for.
 */
enum class SCAutoCompleteType : Parcelable {
    /**
     * The order here is the parcel format, because moving a constant changes the ordinal written
     * and read for it.
     */
    SearchBarWhat,
    SearchBarWhere,
    SearchBarLocationsList,
    SearchBarSectorsList;

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(ordinal)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SCAutoCompleteType> {
            // An int outside 0..3 throws ArrayIndexOutOfBoundsException.
            override fun createFromParcel(source: Parcel) = values()[source.readInt()]
            override fun newArray(size: Int) = arrayOfNulls<SCAutoCompleteType>(size)
        }
    }
}

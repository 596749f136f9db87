/*
 * Holds a CV language entry with an optional id and level and parcels it by hand. Each nullable
 * field is preceded by an int flag, 1 when a value follows and 0 when not, and createFromParcel
 * checks each flag before reading.
 */
package com.stepstone.base.domain.model

import android.os.Parcel
import android.os.Parcelable

data class CvLanguageModel(
    val id: Int?,
    val name: String,
    val level: LanguageLevel? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Example: id 7 writes 1 then 7, while a null id writes only 0.
        id?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: run {
            parcel.writeInt(0)
        }

        parcel.writeString(name)

        level?.let {
            parcel.writeInt(1)
            // The level travels as its enum constant name and is restored with valueOf, which
            // throws if the name matches no constant.
            parcel.writeString(it.name)
        } ?: run {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CvLanguageModel> {
        override fun createFromParcel(parcel: Parcel): CvLanguageModel {
            return CvLanguageModel(
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                if (parcel.readInt() != 0) LanguageLevel.valueOf(parcel.readString()) else null
            )
        }

        override fun newArray(size: Int): Array<CvLanguageModel?> {
            return arrayOfNulls(size)
        }
    }
}

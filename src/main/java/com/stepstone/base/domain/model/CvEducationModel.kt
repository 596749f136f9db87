/*
 * Holds one CV education entry as five strings that all default to empty, and parcels it by hand.
 * writeToParcel writes the fields in declaration order, and CREATOR reads them back positionally
 * in that same order.
 */
package com.stepstone.base.domain.model

import android.os.Parcel
import android.os.Parcelable

data class CvEducationModel(
    val schoolName: String = "",
    val fieldOfStudy: String = "",
    val startDate: String = "",
    val endDate: String = "",
    val educationLevel: String = ""
) : Parcelable {

    /**
     * Parcel stores no field names, so this order must match the reads in createFromParcel
     * exactly. Swapping two lines on either side silently exchanges values instead of failing.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(schoolName)
        parcel.writeString(fieldOfStudy)
        parcel.writeString(startDate)
        parcel.writeString(endDate)
        parcel.writeString(educationLevel)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CvEducationModel> {
        override fun createFromParcel(parcel: Parcel): CvEducationModel {
            return CvEducationModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Returns an array of the requested size filled with nulls, for the framework to populate.
         */
        override fun newArray(size: Int): Array<CvEducationModel?> {
            return arrayOfNulls(size)
        }
    }
}

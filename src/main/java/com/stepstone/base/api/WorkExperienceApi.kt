/*
 * Mutable JSON record of one work experience entry. Every field has a default (-1 for id, empty
 * strings for text, null for isCurrent), so the class can be built with no arguments. Dates are
 * kept as plain strings and are not parsed here.
 */
package com.stepstone.base.api

import com.fasterxml.jackson.annotation.JsonProperty

class WorkExperienceApi(
    @field:JsonProperty("id")
    var id: Int = -1,
    @field:JsonProperty("position")
    var position: String = "",
    @field:JsonProperty("companyName")
    var companyName: String = "",
    @field:JsonProperty("startDate")
    var startDate: String = "",
    @field:JsonProperty("endDate")
    var endDate: String = "",
    @field:JsonProperty("isCurrent")
    var isCurrent: Boolean? = null,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WorkExperienceApi) return false

        return id == other.id &&
                position == other.position &&
                companyName == other.companyName &&
                startDate == other.startDate &&
                endDate == other.endDate &&
                isCurrent == other.isCurrent
    }

    /**
     * The hash starts from id and folds in each string with the multiply-by-31 step; two entries
     * left at their defaults therefore hash alike.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + position.hashCode()
        result = 31 * result + companyName.hashCode()
        result = 31 * result + startDate.hashCode()
        result = 31 * result + endDate.hashCode()
        // isCurrent has three states: null adds 0, true adds 1231 and false adds 1237, following
        // Boolean.hashCode.
        result = 31 * result + (isCurrent?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // The text starts with SCWorkExperienceApi rather than the class name.
        return "SCWorkExperienceApi(id=$id, position=$position, companyName=$companyName, startDate=$startDate, " +
                "endDate=$endDate, isCurrent=$isCurrent)"
    }
}

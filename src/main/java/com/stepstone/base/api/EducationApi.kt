/*
 * Mutable JSON record of one education entry. Every field has a default (-1 for numbers, an empty
 * string for text), so the class can also be built with no arguments. equals, hashCode and
 * toString all cover the same five fields.
 */
package com.stepstone.base.api

import com.fasterxml.jackson.annotation.JsonProperty

class EducationApi(
    @field:JsonProperty("id")
    var id: Int = -1,
    @field:JsonProperty("schoolName")
    var schoolName: String = "",
    @field:JsonProperty("qualification")
    var qualification: Int = -1,
    @field:JsonProperty("subject")
    var subject: String = "",
    @field:JsonProperty("finishYear")
    var finishYear: Int = -1
) {
    /**
     * Because all fields are var, changing one after the object is stored in a hash set or used as
     * a map key changes its equality and hash.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EducationApi) return false

        return id == other.id &&
                schoolName == other.schoolName &&
                qualification == other.qualification &&
                subject == other.subject &&
                finishYear == other.finishYear
    }

    /**
     * The int fields are folded in directly and the strings by their hash. For example, with all
     * defaults the result is ((((-1*31)*31-1)*31)*31-1), so unset fields still add to the result.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + schoolName.hashCode()
        result = 31 * result + qualification
        result = 31 * result + subject.hashCode()
        result = 31 * result + finishYear
        return result
    }

    override fun toString(): String {
        // The text starts with SCEducationApi rather than the class name, so searches in logs must
        // use that prefix.
        return "SCEducationApi(id=$id, schoolName=$schoolName, qualification=$qualification, subject=$subject, " +
                "finishYear=$finishYear)"
    }
}

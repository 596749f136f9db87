/*
 * Holds the user's preferred job locations and job titles. Each list defaults to empty when
 * omitted but may still be set to null.
 */
package com.stepstone.base.api

import com.fasterxml.jackson.annotation.JsonProperty

class WorkPreferencesApi(
    @field:JsonProperty("jobLocations")
    val jobLocations: List<WorkPreferenceItem>? = emptyList(),
    @field:JsonProperty("jobTitles")
    val jobTitles: List<WorkPreferenceItem>? = emptyList()
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WorkPreferencesApi) return false

        // A null list and an empty list are not equal, so a preference sent as null differs from
        // one left at its default.
        return jobLocations == other.jobLocations && jobTitles == other.jobTitles
    }

    override fun hashCode(): Int {
        // A null list adds 0 and an empty one adds 1, which matches the split made in equals.
        var result = jobLocations?.hashCode() ?: 0
        result = 31 * result + (jobTitles?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "WorkPreferencesApi(jobLocations=$jobLocations, jobTitles=$jobTitles)"
    }
}

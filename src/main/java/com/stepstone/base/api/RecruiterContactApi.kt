/*
 * Serializable value holding a recruiter's contact details read from JSON, with every field
 * optional and defaulting to null. Equality, hashing and the text form all cover the same six
 * fields, so contacts with equal details behave as the same key in sets and maps.
 */
package com.stepstone.base.api

import com.fasterxml.jackson.annotation.JsonProperty

import java.io.Serializable

class RecruiterContactApi(
    @JsonProperty("firstName")
    val firstName: String? = null,
    @JsonProperty("lastName")
    val lastName: String? = null,
    @JsonProperty("jobTitle")
    val jobTitle: String? = null,
    @JsonProperty("email")
    val email: String? = null,
    @JsonProperty("phoneNumber")
    val phoneNumber: String? = null,
    @JsonProperty("photoURL")
    val photoUrl: String? = null
) : Serializable {
    /**
     * Identity is checked first as a shortcut, then every field is compared with null-aware ==, so
     * two fields that are both null count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RecruiterContactApi) return false

        return firstName == other.firstName &&
                lastName == other.lastName &&
                jobTitle == other.jobTitle &&
                email == other.email &&
                phoneNumber == other.phoneNumber &&
                photoUrl == other.photoUrl
    }

    /**
     * Null fields add 0 before each multiply-by-31 step. For example, with all fields null the
     * result is 0, and with only photoUrl = "a" it is 31*0 + 97 = 97.
     */
    override fun hashCode(): Int {
        var result = firstName?.hashCode() ?: 0
        result = 31 * result + (lastName?.hashCode() ?: 0)
        result = 31 * result + (jobTitle?.hashCode() ?: 0)
        result = 31 * result + (email?.hashCode() ?: 0)
        result = 31 * result + (phoneNumber?.hashCode() ?: 0)
        result = 31 * result + (photoUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RecruiterContactApi(firstName=$firstName, lastName=$lastName, jobTitle=$jobTitle, email=$email, " +
                "phoneNumber=$phoneNumber, photoUrl=$photoUrl)"
    }
}

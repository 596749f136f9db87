/*
 * Serializable salary figure read from JSON, with optional min and max bounds, a currency string,
 * and the SalaryPeriod and SalaryType values. All five fields take part in equals, hashCode and
 * toString. A field that is absent stays null rather than taking a default.
 */
package com.stepstone.base.api

import com.fasterxml.jackson.annotation.JsonProperty

import java.io.Serializable

class SalaryDetailsApi(
    @JsonProperty("min")
    val min: Double? = null,
    @JsonProperty("max")
    val max: Double? = null,
    @JsonProperty("currency")
    val currency: String? = null,
    @JsonProperty("period")
    val period: SalaryPeriod? = null,
    @JsonProperty("type")
    val type: SalaryType? = null
) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SalaryDetailsApi) return false

        return min == other.min &&
                max == other.max &&
                currency == other.currency &&
                period == other.period &&
                type == other.type
    }

    /**
     * Each null field adds 0. The SalaryType enum hashes by identity, so the value is stable
     * within one run but can differ between runs.
     */
    override fun hashCode(): Int {
        var result = min?.hashCode() ?: 0
        result = 31 * result + (max?.hashCode() ?: 0)
        result = 31 * result + (currency?.hashCode() ?: 0)
        result = 31 * result + (period?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SalaryDetailsApi(min=$min, max=$max, currency=$currency, period=$period, type=$type)"
    }
}

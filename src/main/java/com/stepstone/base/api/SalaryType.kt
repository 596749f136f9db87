/*
 * Tells an exact salary from a predicted one; each constant stores its own name as a private
 * string.
 */
package com.stepstone.base.api

enum class SalaryType(private val type: String) {
    EXACT("EXACT"), PREDICTED("PREDICTED")
}

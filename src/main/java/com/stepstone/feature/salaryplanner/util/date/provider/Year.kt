/*
 * A year number wrapped in a data class and compared by its value.
 */
package com.stepstone.feature.salaryplanner.util.date.provider

data class Year(val value: Int)

/*
 * Names the two facet kinds, each carrying its query parameter string.
 */
package com.stepstone.base.api

enum class FacetType(val queryParamValue: String) {
    SECTORS("sectors"),
    LOCATIONS("locations")
}

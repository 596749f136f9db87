package com.stepstone.base.db.model

import java.io.Serializable

/**
 * One value of a filter section, with the number of matching jobs.
 */
data class FilterItem(val id: String, val title: String, val count: Int = 0) : Serializable {

    class Comparator : kotlin.Comparator<FilterItem> {
        override fun compare(o1: FilterItem, o2: FilterItem): Int = o1.id.compareTo(o2.id)
    }
}

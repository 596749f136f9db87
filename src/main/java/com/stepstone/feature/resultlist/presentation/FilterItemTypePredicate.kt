/*
 * A reusable predicate that is true only for ListItem.Filter items.
 */
package com.stepstone.feature.resultlist.presentation

import listitems.ListItem

internal object FilterItemTypePredicate : (Any?) -> Boolean {
    override operator fun invoke(item: Any?): Boolean = item is ListItem.Filter
}

package com.stepstone.feature.alerts.screen.settings.adapter

/**
 * A list element of the adapter: the row's item, compared by value.
 */
internal data class ItemWrapper<T>(val item: T?)

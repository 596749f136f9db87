package com.stepstone.base.db

/**
 * What a stored search is: one the user ran, or a job alert's.
 */
enum class SearchType {
    SEARCH,
    ALERT
}

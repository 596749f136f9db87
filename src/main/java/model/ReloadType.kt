package model

/**
 * Why a search runs again: the same filters (new criteria, sorting or paging) or changed filters.
 */
enum class ReloadType {
    SAME_FILTERS,
    FILTERS_CHANGED
}

/*
 * Maps each filter kind to its server section id, its tracking id and whether its chip is
 * checkable.
 */
package com.stepstone.feature.resultlist.presentation

enum class FilterType(
    val sectionServerId: String,
    val trackSectionId: String,
    val isCheckable: Boolean,
) {
    EASY_APPLY("application_method", "applicationMethod", isCheckable = true),
    CATEGORIES("sectors", "sectors", isCheckable = false),
    TYPE_OF_WORK("worktype", "worktype", isCheckable = false),
    TYPE_OF_CONTRACT("statute", "statute", isCheckable = false),
    ;

    /**
     * Always the inverse of isCheckable, so exactly one holds; only EASY_APPLY is checkable.
     */
    val isSelectable: Boolean = !isCheckable
}

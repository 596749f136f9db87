package hint

/**
 * The mode of the filters button: 1 filters and sorting, 2 sorting with the filters in the quick
 * filters, 3 sorting only (no filters to offer).
 */
object FilterHintState {

    const val FILTERS_AND_SORTING = 1
    const val QUICK_FILTERS_AND_SORTING = 2
    const val ONLY_SORTING = 3

    fun from(isEasyApplyAvailable: Boolean, isQuickFilterExperimentEnabled: Boolean): Int = when {
        !isEasyApplyAvailable -> ONLY_SORTING
        isQuickFilterExperimentEnabled -> QUICK_FILTERS_AND_SORTING
        else -> FILTERS_AND_SORTING
    }
}

/*
 * One method per tracked result-list control; only quick filters say which one.
 */
package tracking

import com.stepstone.feature.resultlist.presentation.FilterType

/**
 * The result list's own click events.
 */
interface ResultListEventTrackingRepository {

    fun trackQuickFilterClick(quickFilterType: FilterType)

    fun trackWhereClick()

    fun trackWhatClick()

    fun trackShowSalaryClick()

    fun trackRecentSearchClick()

    /**
     * Not a click: the listings were shown.
     */
    fun trackListingsShown()
}

/*
 * Thin layer over CurrentSearchState that supplies defaults wherever the state returns null.
 */
package com.stepstone.feature.resultlist.domain.interactor

import app.data.repository.CurrentSearchState

import model.ReloadType
import model.SearchParams
import pd.SearchCriteria
import sorting.SortingOption
import toothpick.InjectConstructor

/**
 * The current search's parameters, read and changed through the search state.
 */
@InjectConstructor
class SearchParamsUseCase(private val currentSearchState: CurrentSearchState) {

    /**
     * A null reload type from the state is reported as SAME_FILTERS.
     */
    fun getReloadType(): ReloadType = currentSearchState.getReloadType() ?: ReloadType.SAME_FILTERS

    /**
     * Throws IllegalStateException when the state holds no search data. ReloadAttractorUseCase
     * builds its first-page params from this value.
     */
    fun getSearchParams(): SearchParams = checkNotNull(currentSearchState.getCurrentSearchData())

    /**
     * No stored criteria yields a new default SearchCriteria, never null.
     */
    fun getSearchCriteria(): SearchCriteria = currentSearchState.getSearchCriteria() ?: SearchCriteria()

    /**
     * True while the next search starts from the first page.
     */
    fun isFullyLoaded(): Boolean = currentSearchState.isSearchActive()

    /**
     * The offset goes straight to setResultPage with no range check.
     */
    fun setOffset(offset: Int) = currentSearchState.setResultPage(offset)

    /**
     * Always writes with ReloadType.SAME_FILTERS, whatever changed.
     */
    fun setSearchCriteria(criteria: SearchCriteria) =
        currentSearchState.setSearchCriteria(criteria, ReloadType.SAME_FILTERS)

    fun setSortingOption(sortingOption: SortingOption) = currentSearchState.setSearchSource(sortingOption)
}

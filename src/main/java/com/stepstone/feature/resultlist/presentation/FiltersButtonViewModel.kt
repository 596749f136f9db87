/*
 * Keeps the result list's selected filters and quick filters as LiveData and saves selection
 * changes. On creation it loads the stored recent-search filters into the selection and subscribes
 * to the available filter sections, which it turns into sorted quick filters. Derived streams
 * count the active filters and keep only the quick filters whose section is currently selected,
 * and they recompute whenever either source emits. Changes go through updateSelectedFilters, which
 * writes to storage first and publishes the new map only once the write completes, so a selection
 * that failed to save is not published.
 */
package com.stepstone.feature.resultlist.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.stepstone.base.core.common.extension.combineLatest
import com.stepstone.base.db.model.FilterItem
import com.stepstone.base.db.model.SCFilterSection
import com.stepstone.base.db.model.util.SCFilterSectionUtil
import com.stepstone.feature.resultlist.domain.GetRecentSearchFiltersUseCase
import com.stepstone.feature.resultlist.domain.QuickFiltersMapper
import com.stepstone.feature.resultlist.domain.UpdateRecentSearchFiltersUseCase
import com.stepstone.feature.resultlist.domain.interactor.GetAvailableFilterSectionsUseCase
import com.stepstone.feature.resultlist.domain.interactor.SearchParamsUseCase
import app.data.repository.AppConfigProvider
import com.stepstone.base.domain.service.SCFeatureResolver
import app.settings.resources.FeatureFlag
import hint.FilterHintState
import sorting.SortingOption
import timber.log.Timber
import toothpick.InjectConstructor
import tracking.ResultListEventTrackingRepository

@InjectConstructor
class FiltersButtonViewModel(
    private val recentSearchFiltersUseCase: GetRecentSearchFiltersUseCase,
    private val updateRecentSearchFiltersUseCase: UpdateRecentSearchFiltersUseCase,
    private val searchParamsUseCase: SearchParamsUseCase,
    private val filterSectionUtil: SCFilterSectionUtil,
    private val featureResolver: SCFeatureResolver,
    private val configRepository: AppConfigProvider,
    private val quickFiltersMapper: QuickFiltersMapper,
    private val getAvailableFilterSectionsUseCase: GetAvailableFilterSectionsUseCase,
    private val resultListEventTrackingRepository: ResultListEventTrackingRepository,
) : ViewModel() {

    /**
     * Maps each filter section to its chosen items; it is set by the recent-search load and by a
     * completed save in updateSelectedFilters.
     */
    private val _selectedFilters = MutableLiveData<HashMap<SCFilterSection, ArrayList<FilterItem>>>()
    val selectedFilters: LiveData<HashMap<SCFilterSection, ArrayList<FilterItem>>> = _selectedFilters

    /**
     * Recounted by filterSectionUtil every time the selection emits.
     */
    val activeFiltersCount: LiveData<Int> =
        Transformations.map(selectedFilters) { filterSectionUtil.countActiveFilters(it) }

    private val _quickFilters = MutableLiveData<List<FilterSection>>()
    val quickFilters: LiveData<List<FilterSection>> = _quickFilters
    /**
     * combineLatest pairs the latest quick filter list with the latest selection; either side may
     * still be null, and filterQuickFiltersForSelection treats a null side as empty.
     */
    val quickFilterItems: LiveData<List<FilterSection>> =
        Transformations.map(
            combineLatest(quickFilters, selectedFilters),
            ::filterQuickFiltersForSelection
        )

    /**
     * Passed to mapRecentSearchFilters when stored filters are loaded.
     */
    val analyticsScreenName = "search_results"

    /**
     * Both subscriptions start at construction, so the selection and the quick filters fill in
     * without the view calling anything.
     */
    init {
        loadRecentSearchFilters()
        observeAvailableFilterSections()
    }

    /**
     * Check if current total list of selected filters is changed to decide if we need to update the D.B. or not.
     */
    private fun hasFiltersChanged(
        oldSelectedFilters: HashMap<SCFilterSection, ArrayList<FilterItem>>,
        selectedFilters: HashMap<SCFilterSection, ArrayList<FilterItem>>
    ): Boolean {
        // Flattening drops the section keys, so only the items themselves are compared.
        val oldFilters = oldSelectedFilters.values.flatten()
        val newFilters = selectedFilters.values.flatten()

        // A different count is reported as a change right away; it also keeps zip, which stops at
        // the shorter list, from missing extra items.
        if (oldFilters.size != newFilters.size) {
            return true
        }

        // Sorting both lists makes order irrelevant; for example old [B, A] and new [A, B] sort to
        // the same sequence, and no change is reported.
        val oldFiltersSorted = oldFilters.sortedWith(FilterItem.Comparator()).asSequence()
        val newFiltersSorted = newFilters.sortedWith(FilterItem.Comparator()).asSequence()

        return oldFiltersSorted.zip(newFiltersSorted).any { it.first != it.second }
    }

    private fun buildQuickFilters(availableFilterSections: List<SCFilterSection>): List<FilterSection> {
        // Only sections whose serverId matches a FilterType become quick filters; the mapper may
        // return null, which drops the section, and the result is ordered by FilterType.
        val sectionServerIds = FilterType.values().map { it.sectionServerId }
        return availableFilterSections
            .filter { it.serverId in sectionServerIds }
            .mapNotNull { section -> quickFiltersMapper.map(section) }
            .sortedWith(QuickFilterComparator)
    }

    private fun filterQuickFiltersForSelection(
        pair: Pair<List<FilterSection>?, HashMap<SCFilterSection, ArrayList<FilterItem>>?>
    ): List<FilterSection> {
        // Example: with easy-apply and another quick filter loaded, and only the easy-apply
        // section's serverId among the selected keys, the result holds just the easy-apply filter.
        val quickFilters = pair.first.orEmpty()
        val selectedFilterSectionIds = pair.second.orEmpty().keys.map { it.serverId }
        return quickFilters.filter { it.type.sectionServerId in selectedFilterSectionIds }
    }

    /**
     * Adds the easy apply quick filter to the selected filters, or removes it when it is already selected.
     */
    fun toggleEasyApplyFilter() {
        // Works on a new map, so the current LiveData value stays unchanged for the comparison in
        // updateSelectedFilters.
        val selectedFilters = HashMap(_selectedFilters.value ?: HashMap())
        // Returns quietly if quick filters have not loaded yet; otherwise takes the first
        // easy-apply item section.
        val section = (quickFilters.value ?: return)
            .filterIsInstance<FilterSection.FilterItemSection>()
            .first { it.type == FilterType.EASY_APPLY }
        // The selected state is read from quickFilterItems; removing drops the whole section key,
        // and adding replaces that key with the single easy-apply item.
        if (quickFilterItems.value.orEmpty().any { it.type == FilterType.EASY_APPLY }) {
            selectedFilters.remove(section.section)
        } else {
            selectedFilters[section.section] = arrayListOf(section.filterItem)
        }
        updateSelectedFilters(selectedFilters)
    }

    /**
     * Disposes the three use cases this class executes before the base cleanup.
     */
    override fun onCleared() {
        recentSearchFiltersUseCase.dispose()
        updateRecentSearchFiltersUseCase.dispose()
        getAvailableFilterSectionsUseCase.dispose()
        super.onCleared()
    }

    /**
     * Check the difference in the old filter list and the new one.
     * If it differs we save the new one to the DB and update to LiveData.
     */
    fun updateSelectedFilters(newFilters: HashMap<SCFilterSection, ArrayList<FilterItem>>) {
        // A missing selection counts as empty, so any non-empty new map is treated as a change.
        val oldSelectedFilters = _selectedFilters.value ?: HashMap()
        if (hasFiltersChanged(oldSelectedFilters, newFilters)) {
            // On error the logger runs and the previous selection stays published.
            updateRecentSearchFiltersUseCase.execute(
                params = newFilters,
                onComplete = { _selectedFilters.value = newFilters },
                onError = UpdateFilterFailureLogger
            )
        }
    }

    fun getFilterHintState(): Int = FilterHintState.from(isEasyApplyAvailable(), isQuickFilterExperimentEnabled())

    fun shouldShowFilterHint() = featureResolver.isEnabled(FeatureFlag.SHOW_RESULT_LIST_FILTER_HINT)

    fun isEasyApplyAvailable() = configRepository.isFacetedSearchEnabled()

    fun isQuickFilterExperimentEnabled() = configRepository.isSearchResultsSortingEnabled()

    fun observeAvailableFilterSections() {
        // Each delivered section list is rebuilt into quick filters; a result equal to the current
        // one is not re-set, so observers of quickFilters and quickFilterItems are not triggered
        // for nothing.
        getAvailableFilterSectionsUseCase.execute(
            onComplete = { sections ->
                val quickFilters = buildQuickFilters(sections)
                if (_quickFilters.value != quickFilters) {
                    _quickFilters.value = quickFilters
                }
            }
        )
    }

    /**
     * Replaces the selection directly with the mapped stored filters, without the change check or
     * a save.
     */
    fun loadRecentSearchFilters() {
        recentSearchFiltersUseCase.execute(
            onComplete = { result ->
                _selectedFilters.value = filterSectionUtil.mapRecentSearchFilters(
                    filters = result,
                    analyticsScreenName = analyticsScreenName
                )
            },
            onError = RecentSearchFailureLogger
        )
    }

    /**
     * Only records the click for tracking; selection changes go through the other methods.
     */
    fun selectQuickFilter(quickFilterType: FilterType) {
        resultListEventTrackingRepository.trackQuickFilterClick(quickFilterType)
    }

    /**
     * Forwards the choice to the search parameters; filter state here is untouched.
     */
    fun updateSortingOption(sortingOption: SortingOption) {
        searchParamsUseCase.setSortingOption(sortingOption)
    }

    /**
     * Orders sections by comparing their FilterType values.
     */
    private object QuickFilterComparator : Comparator<FilterSection> {
        override fun compare(o1: FilterSection, o2: FilterSection): Int = compareValues(o1.type, o2.type)
    }

    /**
     * Logs failures of the recent-search load; the selection keeps its previous value.
     */
    private object RecentSearchFailureLogger : (Throwable) -> Unit {
        override fun invoke(e: Throwable) = Timber.e(e, "GetRecentSearchFiltersUseCase Failed")
    }

    private object UpdateFilterFailureLogger : (Throwable) -> Unit {
        override fun invoke(error: Throwable) = Timber.e(error, "UpdateRecentSearchFiltersUseCase failed")
    }
}

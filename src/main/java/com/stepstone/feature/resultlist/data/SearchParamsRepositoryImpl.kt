/*
 * Holds the current search state (criteria, sorting, page offset and reload type) in one singleton
 * and publishes a fresh SearchParams whenever the search changes. Changes that start a new search
 * go through setSearchCriteria or setSearchSource, which reset the offset to zero before emitting.
 * setResultPage only moves the offset and emits nothing. The two filter setters merge the incoming
 * list with the part of the current filters they keep, split by whether a filter counts as
 * location or sector under the app config.
 */
package com.stepstone.feature.resultlist.data

import com.stepstone.base.db.model.CriterionModel
import com.stepstone.base.db.model.CriterionType
import com.stepstone.base.db.model.FilterModel
import io.reactivex.subjects.PublishSubject
import javax.inject.Singleton
import model.ReloadType
import model.SearchParams
import pd.SearchCriteria
import search.AutoSuggestModel
import app.data.repository.AppConfigProvider
import app.data.repository.CurrentSearchState
import sorting.SortingOption
import toothpick.InjectConstructor
import io.reactivex.Observable

@Singleton
@InjectConstructor
class SearchParamsRepositoryImpl(
    private val configRepository: AppConfigProvider
) : CurrentSearchState {

    /**
     * A PublishSubject, so an observer sees only changes made after it subscribes;
     * getCurrentSearchData gives the present state on demand.
     */
    private val criteriaSubject: PublishSubject<SearchParams> = PublishSubject.create()
    private val criteriaObservable: Observable<SearchParams> = criteriaSubject

    private var searchCriteria = SearchCriteria()
    private var sortingOption: SortingOption = SortingOption.RELEVANCE_DESCENDING
    private var pageOffset = 0
    private var reloadType = ReloadType.SAME_FILTERS

    /**
     * isFirstPage is always false here, and sorting is flattened to its key name and order name.
     */
    private fun buildSearchParams() = SearchParams(
        criteria = searchCriteria,
        pageOffset = pageOffset,
        sortingKey = sortingOption.key.keyName,
        sortingOrder = sortingOption.order.orderName,
        isFirstPage = false
    )

    /**
     * Always false with the auto-suggested where; otherwise matches LOCATIONS when criteria locations
     * are enabled and SECTORS when they are not.
     */
    private fun isLocationOrSectorCriterion(criterion: CriterionModel): Boolean {
        return !configRepository.isAutoSuggestWhereEnabled() && (
            if (configRepository.isCriteriaLocationsEnabled()) criterion.type == CriterionType.LOCATIONS
            else criterion.type == CriterionType.SECTORS
        )
    }

    override fun setWhere(where: String) =
        setSearchCriteria(
            searchCriteria.copy(where = where),
            ReloadType.SAME_FILTERS
        )

    /**
     * Keeps the current location or sector filters and appends them to the caller's list, which is
     * modified in place. toSet drops duplicates by equality and keeps first-seen order, so current
     * [L1, S1] where only L1 counts, plus incoming [F1, L1], gives [F1, L1].
     */
    override fun setFilters(filters: MutableList<FilterModel>) {
        val mutableCriteria = searchCriteria.filters
            .filter { isLocationOrSectorCriterion(it.criterion) }
            .toMutableList()
        filters.addAll(mutableCriteria)
        val distinctFilters = filters.toSet().toList()
        setSearchCriteria(
            newCriteria = searchCriteria.copy(filters = distinctFilters),
            newReloadType = ReloadType.FILTERS_CHANGED
        )
    }

    /**
     * Mirror of setFilters: keeps the filters that are not location or sector, and reloads
     * with SAME_FILTERS instead.
     */
    override fun setLocationOrSectorFilters(criteria: MutableList<FilterModel>) {
        val nonRecentSearchCriteria = searchCriteria.filters
            .filter { !isLocationOrSectorCriterion(it.criterion) }
            .toMutableList()
        // As in setFilters, the caller's list itself is appended to.
        criteria.addAll(nonRecentSearchCriteria)
        val filters = criteria.toSet().toList()
        setSearchCriteria(
            newCriteria = searchCriteria.copy(filters = filters),
            newReloadType = ReloadType.SAME_FILTERS
        )
    }

    override fun setSearchCriteria(
        newCriteria: SearchCriteria,
        newReloadType: ReloadType
    ) {
        setSearchCriteria(newCriteria)
        setReloadType(newReloadType)
        // Any criteria change restarts paging at offset zero before observers get the new params.
        pageOffset = 0
        criteriaSubject.onNext(buildSearchParams())
    }

    override fun setWhat(what: AutoSuggestModel) =
        setSearchCriteria(
            newCriteria = searchCriteria.copy(what = what),
            newReloadType = ReloadType.SAME_FILTERS
        )

    /**
     * Changes only the sorting; criteria stay as they are, but paging restarts and observers are
     * notified.
     */
    override fun setSearchSource(sorting: SortingOption) {
        setSortingOption(sorting)
        pageOffset = 0
        setReloadType(ReloadType.SAME_FILTERS)
        criteriaSubject.onNext(buildSearchParams())
    }

    override fun setWhereAndPage(where: String, page: Int) =
        setSearchCriteria(
            newCriteria = searchCriteria.copy(where = where, resultPage = page),
            newReloadType = ReloadType.SAME_FILTERS
        )

    override fun setResultPage(pageOffset: Int) {
        // Stores one past the given value and emits nothing; passing 0 leaves offset 1, so
        // isSearchActive stays false until the next criteria or sorting change.
        this.pageOffset = pageOffset + 1
    }

    override fun getSearchCriteria(): SearchCriteria =
        searchCriteria

    /**
     * True only while the offset is zero, that is, before setResultPage is called for the current
     * search.
     */
    override fun isSearchActive() =
        pageOffset == 0

    override fun observeSearchState(): Observable<SearchParams> =
        criteriaObservable

    override fun getCurrentSearchData(): SearchParams =
        buildSearchParams()

    override fun getReloadType(): ReloadType = reloadType

    fun getSortingOption(): SortingOption = sortingOption

    /**
     * This setter and the two below only assign state; they neither reset the offset nor emit.
     */
    fun setReloadType(reloadType: ReloadType) {
        this.reloadType = reloadType
    }

    fun setSearchCriteria(searchCriteria: SearchCriteria) {
        this.searchCriteria = searchCriteria
    }

    fun setSortingOption(sortingOption: SortingOption) {
        this.sortingOption = sortingOption
    }
}

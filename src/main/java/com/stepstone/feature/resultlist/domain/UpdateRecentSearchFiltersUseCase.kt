/*
 * Flattens a map from filter section to selected items into one FilterModel per item, and hands
 * that list to the current search state.
 */
package com.stepstone.feature.resultlist.domain

import app.data.repository.CurrentSearchState

import com.stepstone.base.db.model.CriterionModel
import com.stepstone.base.db.model.CriterionType
import com.stepstone.base.db.model.FilterItem
import com.stepstone.base.db.model.FilterModel
import com.stepstone.base.db.model.SCFilterSection
import com.stepstone.base.domain.interactor.callback.CompletableCallbackUseCase

import io.reactivex.Completable
import toothpick.InjectConstructor

/**
 * Makes the selected filter values the current search's filters, which runs the search again.
 */
@InjectConstructor
class UpdateRecentSearchFiltersUseCase(
    private val currentSearchState: CurrentSearchState
) : CompletableCallbackUseCase<Map<SCFilterSection, List<FilterItem>>>() {

    override fun buildUseCaseCompletable(params: Map<SCFilterSection, List<FilterItem>>?): Completable =
        Completable.fromAction {
            // Each item gets a criterion whose type comes from its section's server id. For
            // example, a section with two selected items yields two FilterModels sharing that
            // type. A null map gives an empty list.
            val filters = params.orEmpty().flatMap { (section, items) ->
                items.map { FilterModel(CriterionModel(CriterionType.fromServerId(section.serverId)), it) }
            }
            // toMutableList passes the state a new list, not the one built above.
            currentSearchState.setFilters(filters.toMutableList())
        }

    /**
     * Entry point with non-null params; it forwards the map and both callbacks to the base class's
     * complete.
     */
    fun execute(params: Map<SCFilterSection, List<FilterItem>>, onComplete: () -> Unit, onError: (Throwable) -> Unit) =
        complete(params, onComplete, onError)
}

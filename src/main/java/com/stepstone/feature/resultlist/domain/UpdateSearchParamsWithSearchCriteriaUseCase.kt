/*
 * Merges a picked auto-suggestion into the current search criteria and writes them back with
 * ReloadType.SAME_FILTERS. Each call's observer is kept in a CompositeDisposable until dispose
 * clears it.
 */
package com.stepstone.feature.resultlist.domain

import app.data.repository.CurrentSearchState

import com.stepstone.base.domain.model.SCAutoCompleteType

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableCompletableObserver
import model.ReloadType
import pd.SearchCriteria
import search.AutoSuggestModel
import toothpick.InjectConstructor

/**
 * Puts a picked suggestion into the current search: into "what" for the what field, else into
 * "where" with its radius. The search then runs again.
 */
@InjectConstructor
class UpdateSearchParamsWithSearchCriteriaUseCase(private val currentSearchState: CurrentSearchState) {

    /**
     * radius is used only for fields other than what; null keeps the criteria's current radius.
     */
    class Params(val autoSuggestModel: AutoSuggestModel, val autoCompleteType: SCAutoCompleteType, val radius: Int?)

    private val disposables = CompositeDisposable()

    fun execute(observer: DisposableCompletableObserver, params: Params) {
        /**
         * Missing criteria start from a default SearchCriteria(). subscribeOn runs both the read
         * and the write on the main thread.
         */
        Completable.fromAction { currentSearchState.setSearchCriteria(update(currentSearchState.getSearchCriteria() ?: SearchCriteria(), params), ReloadType.SAME_FILTERS) }
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
        /**
         * Adding the observer here lets dispose cancel an update that has not finished.
         */
        disposables.add(observer)
    }

    private fun update(criteria: SearchCriteria, params: Params) = when (params.autoCompleteType) {
        // The what field takes the whole suggestion model. Any other type sets where to the label
        // only; for example, radius null with an existing 25 keeps 25, while radius 10 replaces
        // it.
        SCAutoCompleteType.SearchBarWhat -> criteria.copy(what = params.autoSuggestModel)
        else -> criteria.copy(where = params.autoSuggestModel.label, radius = params.radius ?: criteria.radius)
    }

    /**
     * clear disposes every added observer but leaves the composite usable, so execute can be
     * called again afterwards.
     */
    fun dispose() = disposables.clear()
}

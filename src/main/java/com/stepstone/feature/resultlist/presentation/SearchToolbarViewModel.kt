/*
 * Backs the search toolbar by reading the search-bar experiment and the dynamic-background flag
 * once at construction. It forwards a chosen suggestion to a use case that updates the search
 * parameters and reports what and where clicks to tracking. The flag values stay fixed for the
 * ViewModel's lifetime, so later flag changes only show in a new instance. The use case is
 * disposed in onCleared.
 */
package com.stepstone.feature.resultlist.presentation

import androidx.lifecycle.ViewModel

import search.AutoSuggestModel

import com.stepstone.base.domain.model.SCAutoCompleteType
import com.stepstone.base.util.experiment.resultlist.ResultListSearchBarConfig
import com.stepstone.base.util.rx.NoOpObserver
import com.stepstone.feature.resultlist.domain.UpdateSearchParamsWithSearchCriteriaUseCase

import app.settings.resources.FeatureFlag

import com.stepstone.base.domain.service.SCFeatureResolver

import toothpick.InjectConstructor

import tracking.ResultListEventTrackingRepository

@InjectConstructor
class SearchToolbarViewModel(
    searchBarExperiment: ResultListSearchBarConfig,
    featureResolver: SCFeatureResolver,
    private val trackingRepository: ResultListEventTrackingRepository,
    private val updateSearchParamsWithSearchCriteriaUseCase: UpdateSearchParamsWithSearchCriteriaUseCase,
) : ViewModel() {

    private val isExperimentEnabled: Boolean = searchBarExperiment.isEnabled()
    private val isDynamicBackgroundEnabled: Boolean =
        featureResolver.isEnabled(FeatureFlag.RESULT_LIST_SEARCH_BAR_DYNAMIC_BACKGROUND_ENABLED)

    /**
     * Runs the use case with a NoOpObserver, so its outcome is not reported back. Radius may be
     * null and is passed on as is. Params takes the model before the type, unlike this method's
     * parameter order.
     */
    fun updateSearchParams(
        autoCompleteType: SCAutoCompleteType,
        autoSuggestModel: AutoSuggestModel,
        radius: Int?,
    ) {
        updateSearchParamsWithSearchCriteriaUseCase.execute(
            NoOpObserver(),
            UpdateSearchParamsWithSearchCriteriaUseCase.Params(autoSuggestModel, autoCompleteType, radius)
        )
    }

    override fun onCleared() {
        super.onCleared()
        updateSearchParamsWithSearchCriteriaUseCase.dispose()
    }

    fun isDynamicBackgroundEnabled() = isDynamicBackgroundEnabled

    fun isExperimentEnabled() = isExperimentEnabled

    fun trackSearchClick() {
        trackingRepository.trackWhatClick()
    }

    fun trackLocationClick() {
        trackingRepository.trackWhereClick()
    }
}

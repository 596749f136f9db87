/*
 * Decides whether the quick filters experiment runs: the connection must not be metered and the
 * quick-filters feature flag must be on.
 */
package com.stepstone.feature.resultlist.presentation

import app.data.repository.ConnectivityState
import com.stepstone.base.domain.service.SCFeatureResolver
import app.settings.resources.FeatureFlag
import toothpick.InjectConstructor

/**
 * The entry point of the quick filters experiment.
 */
@InjectConstructor
class ResultListQuickFiltersExperiment(
    private val featureResolver: SCFeatureResolver,
    private val deviceConfigurationRepository: ConnectivityState,
) {

    /**
     * The metered check comes first, so the flag is only read on unmetered connections.
     */
    fun isEnabled(): Boolean {
        return !deviceConfigurationRepository.isMetered() &&
            featureResolver.isEnabled(FeatureFlag.QUICK_FILTERS_ON_RESULT_LIST)
    }
}

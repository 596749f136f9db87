package com.stepstone.base.util.experiment.resultlist

import app.settings.resources.FeatureFlag

import com.stepstone.base.domain.service.SCFeatureResolver

import toothpick.InjectConstructor

/**
 * The experiment that shows the search bar on top of the result list.
 */
@InjectConstructor
class ResultListSearchBarConfig(private val featureResolver: SCFeatureResolver) {

    fun isEnabled(): Boolean = featureResolver.isEnabled(FeatureFlag.RESULT_LIST_SEARCH_BAR)
}

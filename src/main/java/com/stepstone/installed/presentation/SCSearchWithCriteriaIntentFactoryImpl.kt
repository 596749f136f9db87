/*
 * Writes shared search state before handing back the intent to the results screen. The criteria go
 * to CurrentSearchState and the source screen's name to the source repository, and only then is
 * the results intent factory asked for the intent.
 */
package com.stepstone.installed.presentation

import android.app.Application
import android.content.Intent

import app.data.repository.CurrentSearchState

import ca.SearchResultScreenIntentFactory

import com.stepstone.base.data.repository.SCSearchSourceRepository

import intents.IntentFactory

import model.ReloadType

import pd.SearchCriteria

import source.SourceScreen

import toothpick.InjectConstructor

/**
 * The search becomes the current search, started from the given screen; the intent opens its results.
 */
@InjectConstructor
class SCSearchWithCriteriaIntentFactoryImpl(
    private val application: Application,
    private val currentSearchState: CurrentSearchState,
    private val searchSourceRepository: SCSearchSourceRepository,
    private val searchResultScreenIntentFactory: SearchResultScreenIntentFactory
) : IntentFactory {

    override fun createSearchIntent(searchCriteria: SearchCriteria, sourceScreen: SourceScreen): Intent {
        // Both writes happen before the intent exists, so they are in place before the results
        // screen can start. SAME_FILTERS is the reload type passed with the criteria.
        currentSearchState.setSearchCriteria(searchCriteria, ReloadType.SAME_FILTERS)
        // The enum constant's name is stored, not the enum value itself.
        searchSourceRepository.source = sourceScreen.name
        // The intent is built on the application context rather than on a caller's activity.
        return searchResultScreenIntentFactory.searchResultIntent(application)
    }
}

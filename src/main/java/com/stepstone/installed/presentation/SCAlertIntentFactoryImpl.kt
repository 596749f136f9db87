/*
 * Builds the intent that starts CreateAlertActivity, carrying the stored search to alert on and
 * the screen the request came from.
 */
package com.stepstone.installed.presentation

import android.app.Application
import android.content.Intent

import com.stepstone.base.db.SearchType
import com.stepstone.feature.alerts.screen.create.CreateAlertActivity

import navigation.IntentFactory

import source.SourceScreen

import toothpick.InjectConstructor

/**
 * Opens job alert creation for a stored search.
 */
@InjectConstructor
class SCAlertIntentFactoryImpl(private val application: Application) : IntentFactory {

    /**
     * The intent is built on the application context, so no activity is needed to create it. The
     * extras go under "searchType", "searchId" and "jobAgentSource".
     */
    override fun createIntent(searchType: SearchType, searchId: Int, sourceScreen: SourceScreen): Intent =
        Intent(application, CreateAlertActivity::class.java)
            .putExtra("searchType", searchType)
            .putExtra("searchId", searchId)
            .putExtra("jobAgentSource", sourceScreen)
}

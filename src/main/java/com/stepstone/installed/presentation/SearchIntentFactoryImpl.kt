/*
 * Creates the intent that opens the search screen, with flags chosen so an existing instance is
 * reused.
 */
package com.stepstone.installed.presentation

import android.content.Context
import android.content.Intent

import ca.SearchIntentFactory

import com.stepstone.base.screen.search.SearchActivity

import toothpick.InjectConstructor

@InjectConstructor
class SearchIntentFactoryImpl : SearchIntentFactory {

    /**
     * With CLEAR_TOP and SINGLE_TOP, an existing SearchActivity in the task has the activities
     * above it cleared and receives the intent through onNewIntent instead of being recreated.
     */
    override fun searchIntent(context: Context?): Intent =
        Intent(context, SearchActivity::class.java)
            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)

}

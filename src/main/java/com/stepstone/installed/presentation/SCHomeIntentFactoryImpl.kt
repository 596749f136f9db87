/*
 * Produces the home intent by delegating to the injected search intent factory.
 */
package com.stepstone.installed.presentation

import android.content.Context

import ca.SearchIntentFactory

import navigation.HomeIntentFactory

import toothpick.InjectConstructor

/**
 * The app's home is the search screen.
 */
@InjectConstructor
class SCHomeIntentFactoryImpl(private val searchIntentFactory: SearchIntentFactory) : HomeIntentFactory {

    /**
     * Whatever searchIntent builds for this context is returned unchanged.
     */
    override fun createIntent(context: Context) = searchIntentFactory.searchIntent(context)
}

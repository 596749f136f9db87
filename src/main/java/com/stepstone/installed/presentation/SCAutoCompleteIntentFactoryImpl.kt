/*
 * Supplies the intent that a caller uses to ask the user for a what or a where value.
 */
package com.stepstone.installed.presentation

import android.content.Context
import android.content.Intent

import com.stepstone.base.domain.model.SCAutoCompleteType
import com.stepstone.base.screen.search.SearchActivity

import navigation.AutoCompleteIntentFactory

import search.AutoSuggestModel

import toothpick.InjectConstructor

/**
 * The what and where values are entered on the search screen.
 */
@InjectConstructor
class SCAutoCompleteIntentFactoryImpl : AutoCompleteIntentFactory {

    /**
     * Whatever arguments are passed, the intent names SearchActivity and carries no extras; only
     * the context is used to build it.
     */
    override fun createIntent(
        context: Context,
        givenAutoCompleteType: SCAutoCompleteType,
        autoSuggestModel: AutoSuggestModel,
        givenTitle: Int,
        shouldPersistLastInputValue: Boolean
    ) = Intent(context, SearchActivity::class.java)
}

package com.stepstone.base.network.request.component.locale

import app.data.repository.AppPreferences

import toothpick.InjectConstructor

/**
 * The app's own locale. The app keeps one country and language in its preferences, which the UI and
 * the search share.
 */
@InjectConstructor
class SCCurrentUiLocaleRequestComponent(preferencesRepository: AppPreferences) :
    SCCurrentSearchLocaleRequestComponent(preferencesRepository)

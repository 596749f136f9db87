package com.stepstone.base.network.request.component.locale

import app.data.repository.AppPreferences

import toothpick.InjectConstructor

/**
 * The market searched in: the country and language of the preferences.
 */
@InjectConstructor
open class SCCurrentSearchLocaleRequestComponent(private val preferencesRepository: AppPreferences) :
    LocaleRequestComponent {

    override val country: String get() = preferencesRepository.getCountryCode()

    override val language: String get() = preferencesRepository.getLanguage()
}

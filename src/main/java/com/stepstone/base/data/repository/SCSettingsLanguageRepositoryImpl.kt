/*
 * Lists the languages available for a country through SCLocaleUtil, and stores the chosen language
 * in AppPreferences as a Completable.
 */
package com.stepstone.base.data.repository

import com.stepstone.base.util.SCLocaleUtil
import ig.LanguageItem
import javax.inject.Inject
import app.data.repository.AppPreferences
import app.data.repository.LanguageRepository
import io.reactivex.Completable

class SCSettingsLanguageRepositoryImpl @Inject constructor(
    private val preferencesRepository: AppPreferences,
    private val localeUtil: SCLocaleUtil
) : LanguageRepository {

    override fun searchLanguages(params: String): List<LanguageItem> {
        // params is passed through unchanged as the country argument.
        return localeUtil.getLanguagesForCountry(params)
    }

    override fun saveLanguage(chosenLanguage: String): Completable {
        return Completable.v { preferencesRepository.setLanguage(chosenLanguage) }
    }
}

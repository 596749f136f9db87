package app.data.repository

import language.Language
import io.reactivex.Completable

interface LanguageRepository {
    /**
     * Returns the list directly, while saveLanguage returns a wrapped Completable.
     */
    fun searchLanguages(params: String): List<Language>
    fun saveLanguage(chosenLanguage: String): Completable
}

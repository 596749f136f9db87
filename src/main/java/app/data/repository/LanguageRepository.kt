package app.data.repository

import language.Language
import zm.b_2

interface LanguageRepository {
    /**
     * Returns the list directly, while saveLanguage returns a wrapped b_2.
     */
    fun searchLanguages(params: String): List<Language>
    fun saveLanguage(chosenLanguage: String): b_2
}

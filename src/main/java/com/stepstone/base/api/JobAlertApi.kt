/*
 * Builds a job alert request on top of AlertApiBase, storing each alert setting as a keyed entry
 * through the base class's setStringCriteria and setBooleanCriteria. The constructor writes every
 * setting once. Each setter and its getter share one key string, so a value written under "email"
 * is read back under "email". filterItems is taken from the search criteria at construction and
 * can't be reassigned from outside.
 */
package com.stepstone.base.api

import com.stepstone.base.db.model.FilterItem
import pd.SearchCriteria

class JobAlertApi(
    searchCriteriaModel: SearchCriteria?,
    frequency: String?,
    isActive: Boolean,
    languageCode: String?,
    email: String?,
    jobAgentSource: String?,
    signUpToNewsLetter: Boolean
) : AlertApiBase(searchCriteriaModel) {

    var filterItems: List<FilterItem> = emptyList()
        private set

    init {
        // A null frequency is skipped because setFrequency takes a non-null name; the other
        // nullable strings are passed on to the base class as null.
        frequency?.let { setFrequency(it) }
        setActive(isActive)
        setLanguage(languageCode)
        setEmail(email)
        setJobAgentSource(jobAgentSource)
        setNewsletter(signUpToNewsLetter)
        // Each filter gives its item. A null criteria model or a null filters list leaves an empty
        // list.
        filterItems = searchCriteriaModel?.filters?.map { it.item } ?: emptyList()
    }

    fun setActive(isActive: Boolean) {
        setBooleanCriteria("isActive", isActive)
    }

    fun setEmail(email: String?) {
        setStringCriteria("email", email)
    }

    fun setFrequency(frequencyName: String) {
        setStringCriteria("frequency", frequencyName)
    }

    fun setJobAgentSource(jobAgentSource: String?) {
        setStringCriteria("jobAgentSource", jobAgentSource)
    }

    fun setLanguage(languageCode: String?) {
        setStringCriteria("language", languageCode)
    }

    fun setNewsletter(signUpToNewsLetter: Boolean) {
        setBooleanCriteria("newsletter", signUpToNewsLetter)
    }

    /**
     * The getters read the same keys the setters write, so renaming a key must change both sides
     * together.
     */
    fun getEmail(): String? = getStringCriteria("email")
    fun getFrequency(): String? = getStringCriteria("frequency")
    fun getJobAgentSource(): String? = getStringCriteria("jobAgentSource")
    fun getLanguage(): String? = getStringCriteria("language")
    fun isNewsletter(): Boolean = getBooleanCriteria("newsletter")
    fun isActive(): Boolean = getBooleanCriteria("isActive")
}

package com.stepstone.base.api

import com.fasterxml.jackson.annotation.JsonAnyGetter
import com.fasterxml.jackson.annotation.JsonAutoDetect

import pd.SearchCriteria

/**
 * Search criteria with the settings an alert adds to them. The criteria go into a request's query
 * (SCSearchCriteriaParameterProvider); the settings, stored by key, are the JSON body's fields.
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, isGetterVisibility = JsonAutoDetect.Visibility.NONE)
open class AlertApiBase(val searchCriteria: SearchCriteria?) {

    private val criteria = LinkedHashMap<String, Any?>()

    @JsonAnyGetter
    fun getCriteria(): Map<String, Any?> = criteria

    protected fun setStringCriteria(key: String, value: String?) {
        criteria[key] = value
    }

    protected fun setBooleanCriteria(key: String, value: Boolean) {
        criteria[key] = value
    }

    protected fun getStringCriteria(key: String) = criteria[key] as String?

    protected fun getBooleanCriteria(key: String) = criteria[key] as Boolean? ?: false
}

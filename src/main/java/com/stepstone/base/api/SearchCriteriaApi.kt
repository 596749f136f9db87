package com.stepstone.base.api

import java.io.Serializable

import pd.SearchCriteria

/**
 * Search criteria as a request sends them (see SCSearchCriteriaParameterProvider).
 */
class SearchCriteriaApi(val searchCriteria: SearchCriteria) : Serializable

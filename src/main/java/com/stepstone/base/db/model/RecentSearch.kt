package com.stepstone.base.db.model

import pd.SearchCriteria

/**
 * A search the user ran, under the id alerts and shortcuts refer to it by.
 */
data class RecentSearch(val id: Int, val criteria: SearchCriteria)

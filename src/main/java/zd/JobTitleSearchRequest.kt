package zd

import ae.ComponentsHolder

import com.stepstone.base.network.generic.SCReadRequest

/**
 * Searches the job titles: GET /jobtitles/search?query=.
 */
class JobTitleSearchRequest(
    jobTitle: String,
    requestComponents: ComponentsHolder<*, *>
) : SCReadRequest(requestComponents, "/jobtitles/search", mapOf("query" to jobTitle))

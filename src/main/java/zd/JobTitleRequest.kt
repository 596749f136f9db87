package zd

import ae.ComponentsHolder

import com.stepstone.base.network.generic.SCReadRequest

/**
 * Job titles that match the input: GET /jobtitles?query=.
 */
class JobTitleRequest(
    jobTitle: String,
    requestComponents: ComponentsHolder<*, *>
) : SCReadRequest(requestComponents, "/jobtitles", mapOf("query" to jobTitle))

package com.stepstone.base.network.request

import ae.ComponentsHolder

import com.android.volley.Request
import com.fasterxml.jackson.databind.JsonNode
import com.stepstone.base.api.JobAlertApi
import com.stepstone.base.network.generic.SCRequest
import com.stepstone.base.network.request.parameterprovider.SCSearchCriteriaParameterProvider

/**
 * Creates a job alert: POST /alerts with the criteria's parameters and the alert's settings as the body;
 * the answer is the new alert.
 */
class AlertCreateRequest(
    requestComponents: ComponentsHolder<*, *>,
    searchCriteriaParameterProvider: SCSearchCriteriaParameterProvider,
    alertApi: JobAlertApi
) : SCRequest<JsonNode>(
    requestComponents,
    Request.Method.POST,
    "/alerts",
    searchCriteriaParameterProvider.getParameters(alertApi.searchCriteria),
    alertApi,
    JsonNode::class.java
)

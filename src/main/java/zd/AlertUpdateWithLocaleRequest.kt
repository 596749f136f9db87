package zd

import ae.ComponentsHolder

import com.android.volley.Request
import com.stepstone.base.api.JobAlertApi
import com.stepstone.base.network.generic.SCWriteRequest
import com.stepstone.base.network.request.parameterprovider.SCSearchCriteriaParameterProvider

/**
 * Changes a job alert: PUT /alerts/{jobAlertId} with the criteria's parameters and the alert's settings as the body.
 */
class AlertUpdateWithLocaleRequest(
    requestComponents: ComponentsHolder<*, *>,
    searchCriteriaParameterProvider: SCSearchCriteriaParameterProvider,
    alertApi: JobAlertApi,
    jobAlertId: String
) : SCWriteRequest(
    requestComponents,
    Request.Method.PUT,
    "/alerts/$jobAlertId",
    alertApi,
    searchCriteriaParameterProvider.getParameters(alertApi.searchCriteria)
)

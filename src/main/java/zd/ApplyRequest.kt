package zd

import ae.ComponentsHolder

import com.android.volley.Request
import com.fasterxml.jackson.databind.JsonNode
import com.stepstone.base.api.AttachmentApi
import com.stepstone.base.api.ScreeningAnswerApi
import com.stepstone.base.network.generic.SCRequest

/**
 * Applies to a listing with the app's form: POST /listings/{listingServerId}/applications. The answer
 * holds the application's "id".
 */
class ApplyRequest(
    requestComponents: ComponentsHolder<*, *>,
    listingServerId: String,
    coverLetterContent: String?,
    attachments: List<AttachmentApi>?,
    screeningAnswerList: List<ScreeningAnswerApi>?
) : SCRequest<JsonNode>(
    requestComponents,
    Request.Method.POST,
    "/listings/$listingServerId/applications",
    emptyMap(),
    mapOf("coverLetter" to coverLetterContent, "attachments" to attachments, "screeningAnswers" to screeningAnswerList),
    JsonNode::class.java
)

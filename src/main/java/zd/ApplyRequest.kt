package zd

import ae.ComponentsHolder

import com.android.volley.Request
import com.stepstone.base.api.AttachmentApi
import com.stepstone.base.api.ScreeningAnswerApi
import com.stepstone.base.network.generic.SCWriteRequest

/**
 * Applies to a listing with the app's form: POST /listings/{listingServerId}/applications.
 */
class ApplyRequest(
    requestComponents: ComponentsHolder<*, *>,
    listingServerId: String,
    coverLetterContent: String?,
    attachments: List<AttachmentApi>?,
    screeningAnswerList: List<ScreeningAnswerApi>?
) : SCWriteRequest(
    requestComponents,
    Request.Method.POST,
    "/listings/$listingServerId/applications",
    mapOf("coverLetter" to coverLetterContent, "attachments" to attachments, "screeningAnswers" to screeningAnswerList)
)

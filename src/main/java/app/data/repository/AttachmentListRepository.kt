/*
 * Provides the user's attachments as a Single that emits one list.
 */
package app.data.repository

import io.reactivex.Single
import model.UserAttachmentModel

interface AttachmentListRepository {
    fun observeAttachments(): Single<List<UserAttachmentModel>>
}

package app.data.repository

import attachment.UserAttachmentModel
import zm.v_2

interface AttachmentListRepository {
    /**
     * Provides the whole attachment list at once, not one model at a time.
     */
    fun observeAttachments(): v_2<List<UserAttachmentModel>>
}

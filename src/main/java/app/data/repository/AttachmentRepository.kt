package app.data.repository

import attachment.LocalAttachment
import attachment.UserAttachmentModel
import zm.b_2

interface AttachmentRepository {
    /**
     * Needs both the local attachment and its remote model.
     */
    fun uploadAttachment(localAttachment: LocalAttachment, remoteAttachment: UserAttachmentModel): b_2

    fun deleteAttachment(attachment: LocalAttachment): b_2
}

/*
 * Uploads a local attachment paired with its remote model, and deletes by the local attachment.
 */
package app.data.repository

import attachment.LocalAttachment
import io.reactivex.Completable
import model.UserAttachmentModel

interface AttachmentRepository {
    fun uploadAttachment(localAttachment: LocalAttachment, remoteAttachment: UserAttachmentModel): Completable

    fun deleteAttachment(attachment: LocalAttachment): Completable
}

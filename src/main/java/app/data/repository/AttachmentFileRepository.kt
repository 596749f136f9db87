/*
 * Handles files picked for attachments: reads name, type, size and extension from a Uri, checks
 * them against limits, and builds a FileAttachment for upload. Uri lookups return Single, while
 * the validity checks are synchronous Booleans.
 */
package app.data.repository

import android.net.Uri
import io.reactivex.Completable
import io.reactivex.Single
import java.io.File
import model.UserAttachmentModel
import upload.FileAttachment

interface AttachmentFileRepository {
    fun getAttachmentFile(userAttachmentModel: UserAttachmentModel): Single<File>

    fun getMaxAttachmentCount(attachmentType: String): Int

    fun deleteFile(type: String, fileUuid: String): Completable

    fun getFileExtension(uri: Uri): String?

    fun getFileName(uri: Uri): Single<String?>

    fun getFileSize(uri: Uri): Single<Long>

    fun isFileEmpty(sizeInBytes: Long): Boolean

    fun isFileNameValid(fileName: String?): Boolean

    fun isFileTooLarge(sizeInBytes: Long): Boolean

    fun getLocalFile(userAttachmentModel: UserAttachmentModel): File

    fun createAttachment(uri: Uri, type: String): Single<UserAttachmentModel>

    fun prepareFileUpload(filePickerUri: Uri, fileUuid: String, fileName: String, fileType: String): Single<FileAttachment>

    /**
     * Receives both the size already attached and the new file's size, so a limit can apply to
     * their combined total.
     */
    fun isWithinSizeLimit(totalPreviousAttachmentsSize: Long, fileSize: Long): Boolean

    fun getFileType(uri: Uri): Single<String?>
}

package app.data.repository

import android.net.Uri
import attachment.UserAttachmentModel
import domain.FileAttachment
import java.io.File
import zm.b_2
import zm.v_2

interface AttachmentFileRepository {
    fun getAttachmentFile(userAttachmentModel: UserAttachmentModel): v_2<File>

    fun getAttachmentTypeId(attachmentType: String): Int

    fun deleteFile(type: String, fileUuid: String): b_2

    /**
     * Nullable, so a Uri may yield no file path.
     */
    fun getFilePath(uri: Uri): String?

    fun getFileName(uri: Uri): v_2<String?>

    fun getFileSize(uri: Uri): v_2<Long>

    fun isFileEmpty(sizeInBytes: Long): Boolean

    /**
     * Accepts null, so a possibly null name from getFileName can be passed straight in.
     */
    fun isFileNameValid(fileName: String?): Boolean

    fun isFileTooLarge(sizeInBytes: Long): Boolean

    fun getLocalFile(userAttachmentModel: UserAttachmentModel): File

    fun createAttachment(uri: Uri, type: String): v_2<UserAttachmentModel>

    fun prepareFileUpload(filePickerUri: Uri, fileUuid: String, fileName: String, fileType: String): v_2<FileAttachment>

    fun isWithinSizeLimit(totalPreviousAttachmentsSize: Long, fileSize: Long): Boolean

    fun getFileType(uri: Uri): v_2<String?>
}

/*
 * Handles user attachments: it checks names, counts and sizes against configured limits, uploads a
 * picked file through SCRequestFactory and SCNetworkRequestManager, and maps the response to a
 * UserAttachmentModel. getLocalFile and deleteFile address a folder
 * filesDir/attachments/<type>/<transformed uuid>, where the uuid first goes through
 * SCCryptographicTransformer. prepareFileUpload and downloadAttachmentFile hand the same
 * transformed uuid to createFileFromBytes. getAttachmentFile prefers an existing local file and
 * downloads otherwise. The Single and Completable methods wrap blocking file and network calls in
 * fromCallable, so no work runs until subscription and failures arrive as error signals.
 */
package com.stepstone.base.data.repository

import android.app.Application
import android.net.Uri
import com.stepstone.base.core.common.cryptography.SCCryptographicTransformer
import com.stepstone.base.core.common.data.SCFileRepository
import com.stepstone.base.core.common.extension.createFileFromBytes
import com.stepstone.base.data.mapper.SCUserAttachmentMapper
import com.stepstone.base.network.factory.SCRequestFactory
import com.stepstone.base.network.manager.SCNetworkRequestManager
import app.data.repository.AppConfigProvider
import app.data.repository.AttachmentFileRepository
import body.EmptyBody
import java.io.File
import java.util.Locale
import javax.inject.Singleton
import model.UserAttachmentModel
import upload.FileAttachment
import io.reactivex.Completable
import io.reactivex.Single
import toothpick.InjectConstructor
import res.R

/**
 * Resources come from application, while file paths and createFileFromBytes use context; both are
 * injected as Application.
 */
@InjectConstructor
@Singleton
class SCAttachmentRepositoryImpl(
    private val application: Application,
    private val requestFactory: SCRequestFactory,
    private val requestManager: SCNetworkRequestManager,
    private val fileRepository: SCFileRepository,
    private val configRepository: AppConfigProvider,
    private val userAttachmentMapper: SCUserAttachmentMapper,
    private val context: Application,
    private val cryptographicTransformer: SCCryptographicTransformer) :
    AttachmentFileRepository {

    private val resources by lazy { application.resources }
    /**
     * A missing or blank extension yields false. Lowercasing with a fixed Locale.UK keeps the
     * device locale's case rules, such as Turkish dotless i, from changing the match against
     * getSupportedFileExtensions.
     */
    override fun isFileNameValid(fileName: String?) = fileName?.let(fileRepository::getFileExtension)?.let {
        !it.isBlank() && it.lowercase(Locale.UK) in configRepository.getSupportedFileExtensions()
    } ?: false


    /**
     * Only the exact string "OTHER" selects the additional-attachments limit; every other value,
     * including unknown types, gets the CV limit.
     */
    override fun getMaxAttachmentCount(attachmentType: String) = when (attachmentType) {
        "OTHER" -> resources.getInteger(R.integer.sc_settings_supported_additional_attachments_max_count)
        else -> resources.getInteger(R.integer.sc_settings_supported_cv_max_count)
    }

    /**
     * Building the request waits for subscription, and execute then runs synchronously inside map,
     * so the subscribing scheduler decides which thread uploads; an exception in any step ends the
     * Single with an error.
     */
    override fun createAttachment(uri: Uri, type: String): Single<UserAttachmentModel> {
        return Single.fromCallable { requestFactory.createFileUploadRequest(uri, type, EmptyBody.NULL) }
            .map { requestManager.execute(it) }
            .map { userAttachmentMapper.mapToModel(it) }
    }

    /**
     * A null type falls back to the "CV" folder; for type "OTHER" and a uuid that transforms to T,
     * the folder is filesDir/attachments/OTHER/T.
     */
    override fun getLocalFile(userAttachmentModel: UserAttachmentModel): File {
        val file = File(context.filesDir, "attachments/${userAttachmentModel.type
            ?: "CV"}/${cryptographicTransformer.transform(
            userAttachmentModel.fileUuid)}")

        // The first name listed in the folder wins, so a stored file is found even if its name
        // differs from the model's; when listing yields null or nothing, the model's fileName is
        // used and that file may not exist.
        return fileRepository.listFileNames(file)?.firstOrNull()?.let { fileName ->
            File(file, fileName)
        } ?: File(file, userAttachmentModel.fileName)
    }

    override fun getFileExtension(uri: Uri) = fileRepository.getExtensionFromUri(uri) ?: fileRepository.getExtensionFromPath(uri.toString())

    /**
     * Copies the picked content into app storage keyed by the transformed fileUuid and returns a
     * file Uri plus the copy's length in bytes.
     */
    override fun prepareFileUpload(filePickerUri: Uri, fileUuid: String,
                                   fileName: String, fileType: String): Single<FileAttachment> {
        return Single.fromCallable { readFileBytes(filePickerUri) }.map {
            createFileFromBytes(it, fileName, cryptographicTransformer.transform(fileUuid),
                    fileType, context)
        }.map {
            FileAttachment(Uri.fromFile(it), it.length())
        }
    }

    override fun getAttachmentFile(userAttachmentModel: UserAttachmentModel): Single<File> {
        return Single.fromCallable { getOrDownloadFile(userAttachmentModel) }
    }

    /**
     * A false result from deleteDirectory becomes an IllegalStateException, so the Completable
     * errors instead of completing.
     */
    override fun deleteFile(type: String, fileUuid: String): Completable {
        return Completable.fromCallable {
            if (!fileRepository.deleteDirectory("attachments/$type/" +
                            "${cryptographicTransformer.transform(fileUuid)}"))
                throw IllegalStateException("Check failed.")
        }
    }

    // Limits are configured in megabytes
    override fun isWithinSizeLimit(totalPreviousAttachmentsSize: Long, fileSize: Long): Boolean =
        (totalPreviousAttachmentsSize + fileSize) <=
                configRepository.getSupportedTotalFilesSizeInMegabytes() * 1048576

    override fun getFileName(uri: Uri): Single<String?> = Single.fromCallable { fileRepository.getFileNameFromUri(uri) }

    override fun getFileType(uri: Uri): Single<String?> = Single.fromCallable { getFileExtension(uri) }

    /**
     * Megabytes become bytes via 1048576; with a limit of 5, exactly 5242880 bytes passes and
     * 5242881 is too large.
     */
    override fun isFileTooLarge(sizeInBytes: Long) = sizeInBytes >
            configRepository.getSupportedFileSizeInMegabytes() * 1048576

    /**
     * Zero and negative sizes both count as empty.
     */
    override fun isFileEmpty(sizeInBytes: Long) = sizeInBytes <= 0

    override fun getFileSize(uri: Uri): Single<Long> = Single.fromCallable { fileRepository.getFileSizeFromUriInBytes(uri) }

    private fun readFileBytes(uri: Uri) = fileRepository.readBytes(uri)

    /**
     * With no filesDir the local lookup is skipped and every call downloads; otherwise an existing
     * local file is returned without a network request.
     */
    private fun getOrDownloadFile(userAttachmentModel: UserAttachmentModel): File {
        return if (context.filesDir == null) {
            downloadAttachmentFile(userAttachmentModel)
        } else {
            val file = getLocalFile(userAttachmentModel)
            if (file.exists()) {
                file
            } else {
                downloadAttachmentFile(userAttachmentModel)
            }
        }
    }

    /**
     * Executes the download request for fileUrl and writes the returned bytes with the model's
     * fileName, transformed uuid and type.
     */
    private fun downloadAttachmentFile(userAttachmentModel: UserAttachmentModel): File {
        return createFileFromBytes(
                requestManager.execute(requestFactory.createAttachmentDownloadRequest(userAttachmentModel.fileUrl)),
                userAttachmentModel.fileName,
                cryptographicTransformer.transform(userAttachmentModel.fileUuid),
                userAttachmentModel.type, context)
    }
}

package zd

import ae.ComponentsHolder

import android.net.Uri

import app.data.repository.ProgressListener

import com.android.volley.Request
import com.fasterxml.jackson.databind.JsonNode
import com.stepstone.base.network.generic.SCRequest

import java.io.File
import java.io.FileNotFoundException

/**
 * Uploads a file of the given type (CV, OTHER) to the user's attachments: POST
 * /profile/attachments?type=&fileName= with the file's bytes. The file is read when the request is
 * made; the progress listener hears when the upload starts. The answer is the stored attachment.
 */
class FileUploadRequest @Throws(FileNotFoundException::class) constructor(
    requestComponents: ComponentsHolder<*, *>,
    fileUri: Uri,
    private val progressListener: ProgressListener,
    type: String
) : SCRequest<JsonNode>(
    requestComponents,
    Request.Method.POST,
    "/profile/attachments",
    mapOf("type" to type, "fileName" to fileUri.lastPathSegment),
    null,
    JsonNode::class.java
) {

    private val file = File(fileUri.path.orEmpty()).readBytes()

    override val bodyContentType: String get() = "application/octet-stream"

    override fun getBodyBytes(): ByteArray {
        progressListener.onStarted()
        return file
    }
}

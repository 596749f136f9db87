package upload

import android.net.Uri

/**
 * A file ready to be uploaded, and its length in bytes.
 */
data class FileAttachment(val uri: Uri, val length: Long)

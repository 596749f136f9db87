package model

/**
 * A file the user stored with the backend: its type ("CV" or "OTHER"), its id, its name and where it is
 * downloaded from.
 */
data class UserAttachmentModel(val type: String?, val fileUuid: String, val fileName: String, val fileUrl: String)

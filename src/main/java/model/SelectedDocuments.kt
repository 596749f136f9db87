package model

import documents.FileInfo

/**
 * The documents the user chose to send.
 */
data class SelectedDocuments(val documents: List<FileInfo>)

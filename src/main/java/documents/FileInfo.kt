package documents

/**
 * A file of the user's documents, as the apply form lists it.
 */
data class FileInfo(val document: Document) {

    /**
     * The stored document: its id, its type ("CV" or "OTHER") and its file name.
     */
    data class Document(val id: String, val type: String, val name: String)
}

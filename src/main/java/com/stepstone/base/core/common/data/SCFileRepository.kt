/*
 * Answers questions about files through the application's content resolver, the MIME type map and
 * the files directory. Content uris go through a one-column query that returns the first row's
 * value as a Long or a String.
 */
package com.stepstone.base.core.common.data

import android.app.Application
import android.content.ContentResolver
import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap

import java.io.File

import toothpick.InjectConstructor

/**
 * The files the app reads: picked ones (content or file uris) and its own, under its files directory.
 */
@InjectConstructor
class SCFileRepository(private val application: Application) {

    private val contentResolver get() = application.contentResolver

    /**
     * 'cv.pdf' gives pdf, 'a.tar.gz' gives gz, and a name with no dot or one ending in a dot gives
     * null.
     */
    fun getFileExtension(fileName: String): String? = fileName.substringAfterLast('.', "").takeIf { it.isNotEmpty() }

    fun listFileNames(directory: File): Array<String>? = directory.list()

    fun getExtensionFromUri(uri: Uri): String? = MimeTypeMap.getSingleton().getExtensionFromMimeType(contentResolver.getType(uri))

    fun getExtensionFromPath(path: String): String? = MimeTypeMap.getFileExtensionFromUrl(path).takeIf { it.isNotEmpty() }

    fun deleteDirectory(relativePath: String): Boolean = File(application.filesDir, relativePath).deleteRecursively()

    fun getFileNameFromUri(uri: Uri): String? =
        if (uri.scheme == ContentResolver.SCHEME_CONTENT) query(uri, OpenableColumns.DISPLAY_NAME)?.toString() else uri.lastPathSegment

    /**
     * A content uri whose size is null or not stored as an integer gives 0, and so does a missing
     * file for other schemes.
     */
    fun getFileSizeFromUriInBytes(uri: Uri): Long =
        if (uri.scheme == ContentResolver.SCHEME_CONTENT) (query(uri, OpenableColumns.SIZE) as? Long) ?: 0L
        else File(uri.path.orEmpty()).length()

    /**
     * Throws IllegalArgumentException when the resolver returns no stream; use closes the stream
     * after reading.
     */
    fun readBytes(uri: Uri): ByteArray = requireNotNull(contentResolver.openInputStream(uri)) { "cannot read $uri" }.use { it.readBytes() }

    private fun query(uri: Uri, column: String): Any? = contentResolver.query(uri, arrayOf(column), null, null, null)?.use { cursor ->
        if (cursor.moveToFirst()) {
            val index = cursor.getColumnIndex(column)
            if (cursor.getType(index) == android.database.Cursor.FIELD_TYPE_INTEGER) cursor.getLong(index) else cursor.getString(index)
        } else null
    }
}

package com.stepstone.base.core.common.extension

import android.content.Context

import java.io.File

/**
 * Writes the bytes to the app's file of that name, in files/attachments/<type, or "CV">/<directory>/,
 * replacing what the directory held.
 */
fun createFileFromBytes(bytes: ByteArray, fileName: String, directory: String, fileType: String?, context: Context): File {
    val folder = File(context.filesDir, "attachments/${fileType ?: "CV"}/$directory")
    folder.deleteRecursively()
    folder.mkdirs()
    return File(folder, fileName).apply { writeBytes(bytes) }
}

package com.stepstone.base.core.ui.utils.webview.download

import android.app.DownloadManager
import android.net.Uri
import android.os.Environment
import android.webkit.URLUtil

/**
 * The system download of a file a web page offers, into the shared downloads, announced when done.
 */
class DownloadRequestBuilder {

    fun build(url: String, userAgent: String?, contentDisposition: String?, mimeType: String?): DownloadManager.Request {
        val fileName = URLUtil.guessFileName(url, contentDisposition, mimeType)
        return DownloadManager.Request(Uri.parse(url))
            .setMimeType(mimeType)
            .addRequestHeader("User-Agent", userAgent)
            .setTitle(fileName)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
    }
}

/*
 * Receives the web view's download callback, turns it into a DownloadManager request, and either
 * enqueues it at once or parks it until a storage-permission answer arrives. The parked request
 * waits in pendingDownload. Whoever receives permission results must forward them to
 * onPermissionGranted or onPermissionRevoked, and those two act only on results that carry this
 * class's request code.
 */
package com.stepstone.base.core.ui.utils.webview.download

import android.Manifest
import android.app.Application
import android.app.DownloadManager
import android.content.Context
import android.webkit.DownloadListener

import com.stepstone.base.core.common.os.SCDeviceApiLevelUtil
import com.stepstone.base.core.common.os.permissions.SCSystemPermissionsMechanismProvider

import permissionmodel.PermissionModel

import resource.R

/**
 * Hands a file a web page offers to the system's downloads. Before Android 10 that needs the storage
 * permission, which is asked for first (request 16).
 */
class WebViewDownloadListener(
    private val application: Application,
    private val permissionsProvider: SCSystemPermissionsMechanismProvider,
    private val downloadRequestBuilder: DownloadRequestBuilder,
    private val deviceApiLevelUtil: SCDeviceApiLevelUtil
) : DownloadListener {

    /**
     * Holds one request at a time: a second download started before the answer replaces the first,
     * which is then never enqueued.
     */
    private var pendingDownload: DownloadManager.Request? = null

    override fun onDownloadStart(url: String, userAgent: String?, contentDisposition: String?, mimetype: String?, contentLength: Long) {
        val request = downloadRequestBuilder.build(url, userAgent, contentDisposition, mimetype)
        if (deviceApiLevelUtil.isScopedStorageAvailable()) {
            enqueue(request)
        } else {
            pendingDownload = request
            permissionsProvider.requestPermission(PermissionModel(Manifest.permission.WRITE_EXTERNAL_STORAGE, DOWNLOAD_REQUEST,
                R.string.generic_grant_permission_files_message))
        }
    }

    fun onPermissionGranted(permissionModel: PermissionModel) {
        if (permissionModel.requestCode == DOWNLOAD_REQUEST) {
            // Cleared after enqueueing so that a repeated grant does not start the same download
            // twice.
            pendingDownload?.let(::enqueue)
            pendingDownload = null
        }
    }

    fun onPermissionRevoked(permissionModel: PermissionModel) {
        // A refusal drops the parked download, so the page must offer the file again.
        if (permissionModel.requestCode == DOWNLOAD_REQUEST) pendingDownload = null
    }

    private fun enqueue(request: DownloadManager.Request) {
        (application.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
    }

    private companion object {
        const val DOWNLOAD_REQUEST = 16
    }
}

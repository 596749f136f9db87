/*
 * Carries one file request across separate callbacks: the chooser call, the permission answer and
 * the activity result, holding the pending callback and intent between them.
 */
package webchrome

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

import com.stepstone.base.core.common.os.permissions.SCSystemPermissionsMechanismProvider

import permissionmodel.PermissionModel

import resource.R

/**
 * Lets a web page ask for a file: once the app may read files, the system's file chooser opens for
 * request 15, and its answer (onFileChooserResult) goes to the page.
 */
class AppWebChromeClient(
    private val activity: Activity,
    private val permissionsProvider: SCSystemPermissionsMechanismProvider
) : WebChromeClient() {

    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    private var chooserIntent: Intent? = null

    override fun onShowFileChooser(webView: WebView, filePathCallback: ValueCallback<Array<Uri>>, fileChooserParams: FileChooserParams): Boolean {
        // An older request still open is answered with null, as cancelled, before it is replaced.
        this.filePathCallback?.onReceiveValue(null)
        this.filePathCallback = filePathCallback
        chooserIntent = fileChooserParams.createIntent()
        permissionsProvider.requestPermission(PermissionModel(Manifest.permission.READ_EXTERNAL_STORAGE, FILE_CHOOSER_REQUEST,
            R.string.generic_grant_permission_files_message))
        // True tells the WebView that filePathCallback will be answered later.
        return true
    }

    fun onPermissionGranted(permissionModel: PermissionModel) {
        // Other request codes are ignored; with no stored intent nothing opens.
        if (permissionModel.requestCode == FILE_CHOOSER_REQUEST) chooserIntent?.let { activity.startActivityForResult(it, FILE_CHOOSER_REQUEST) }
    }

    fun onPermissionRevoked(permissionModel: PermissionModel) {
        // A denial reaches the page as a cancel, so it is not left waiting.
        if (permissionModel.requestCode == FILE_CHOOSER_REQUEST) onFileChooserResult(Activity.RESULT_CANCELED, null)
    }

    fun onFileChooserResult(resultCode: Int, data: Intent?) {
        filePathCallback?.onReceiveValue(FileChooserParams.parseResult(resultCode, data))
        // Cleared so each callback is answered once; later results are then dropped.
        filePathCallback = null
    }

    private companion object {
        const val FILE_CHOOSER_REQUEST = 15
    }
}

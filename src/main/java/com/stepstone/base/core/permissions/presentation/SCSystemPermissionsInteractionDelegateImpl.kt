/*
 * Stands between one attached view and the system permission dialog. A permission already granted
 * is reported at once. Otherwise the request goes through the view as a fragment and is kept under
 * its request code until the result comes back. attachView must come first, and after onDestroy
 * the view is null, so no callbacks reach it.
 */
package com.stepstone.base.core.permissions.presentation

import android.app.Application
import android.content.pm.PackageManager

import androidx.fragment.app.Fragment

import com.stepstone.base.core.common.os.permissions.isPermissionGranted

import permissionmodel.PermissionModel
import permissions.ApplyPermissionListener

import toothpick.InjectConstructor

/**
 * Asks for a permission on behalf of the fragment it is attached to.
 */
@InjectConstructor
class SCSystemPermissionsInteractionDelegateImpl(private val application: Application) : ApplyPermissionListener {

    private var view: ApplyPermissionListener? = null
    /**
     * Requests waiting for an answer, keyed by request code; a second request with the same code
     * replaces the first.
     */
    private val pending = HashMap<Int, PermissionModel>()

    override fun attachView(view: ApplyPermissionListener) {
        this.view = view
    }

    override fun onDestroy() {
        view = null
    }

    override fun requestPermission(permissionModel: PermissionModel) {
        if (application.isPermissionGranted(permissionModel.permission)) {
            view?.onPermissionGranted(permissionModel)
        } else {
            pending[permissionModel.requestCode] = permissionModel
            (view as? Fragment)?.requestPermissions(arrayOf(permissionModel.permission), permissionModel.requestCode)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Codes not pending, whether unknown or already answered, are ignored.
        val permissionModel = pending.remove(requestCode) ?: return
        val fragment = view as? Fragment
        // A denial for which the fragment would still show a rationale reports nothing; only a
        // denial with no rationale counts as permanent.
        when {
            grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED -> view?.onPermissionGranted(permissionModel)
            fragment?.shouldShowRequestPermissionRationale(permissionModel.permission) == false ->
                view?.onPermissionPermanentlyDenied(permissionModel)
        }
    }

    override fun onPermissionGranted(permissionModel: PermissionModel) {
    }

    override fun onPermissionPermanentlyDenied(permissionModel: PermissionModel) {
    }
}

package permissions

import permissionmodel.PermissionModel

/**
 * Asks for the system permissions a form needs and tells the form the answer: granted, or denied for
 * good (the user chose not to be asked again).
 */
interface ApplyPermissionListener {

    fun attachView(view: ApplyPermissionListener)

    fun onDestroy()

    fun requestPermission(permissionModel: PermissionModel)

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray)

    fun onPermissionGranted(permissionModel: PermissionModel)

    fun onPermissionPermanentlyDenied(permissionModel: PermissionModel)
}

package com.stepstone.base.core.common.os.permissions

import permissionmodel.PermissionModel

/**
 * Hears the answer to a permission the screen asked for.
 */
interface PermissionResultListener {

    fun onPermissionGranted(permissionModel: PermissionModel)

    fun onPermissionRevoked(permissionModel: PermissionModel)
}

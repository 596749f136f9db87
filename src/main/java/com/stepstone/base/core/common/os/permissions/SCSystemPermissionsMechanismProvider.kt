package com.stepstone.base.core.common.os.permissions

import permissionmodel.PermissionModel

/**
 * A screen that asks the system for permissions; it tells its PermissionResultListener fragments the
 * answer.
 */
interface SCSystemPermissionsMechanismProvider {

    fun requestPermission(permissionModel: PermissionModel)
}

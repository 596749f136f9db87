package permissionmodel

import androidx.annotation.StringRes

/**
 * A system permission the app asks for, the request code its answer comes back with, and the message
 * that tells the user why.
 */
data class PermissionModel(val permission: String, val requestCode: Int, @StringRes val messageRes: Int)

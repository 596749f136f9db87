package com.stepstone.base.core.common.os.permissions

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.content.ContextCompat

/**
 * True when the app holds the permission, or needs none: reading a file the user picks needs no
 * permission from Android 13 on, where READ_EXTERNAL_STORAGE is never granted.
 */
fun Context.isPermissionGranted(permission: String): Boolean =
    permission == Manifest.permission.READ_EXTERNAL_STORAGE && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ||
        ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

/*
 * Answers whether the device's active network is currently connected.
 */
package com.stepstone.base.core.common.os

import android.content.Context
import android.net.ConnectivityManager

import toothpick.InjectConstructor

/**
 * Whether the device has a connected network.
 */
@InjectConstructor
class SCConnectionChecker(private val context: Context) {

    /**
     * A missing service, no active network or a disconnected one all give false.
     */
    @Suppress("DEPRECATION")
    fun isConnected() = context.getSystemService(ConnectivityManager::class.java)?.activeNetworkInfo?.isConnected == true
}

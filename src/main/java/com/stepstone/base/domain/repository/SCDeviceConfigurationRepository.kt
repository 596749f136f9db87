/*
 * Answers device questions from the Application. The screen class comes from its configuration,
 * and network state comes from a ConnectivityManager looked up on each access.
 */
package com.stepstone.base.domain.repository

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

import app.data.repository.ConnectivityState

import toothpick.InjectConstructor

/**
 * The device's screen class and its connection.
 */
@InjectConstructor
class SCDeviceConfigurationRepository(private val application: Application) : ConnectivityState {

    private val connectivityManager get() = application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * For example, a smallest width of 411dp counts as a phone, while 600dp and above does not.
     */
    fun isPhone(): Boolean = application.resources.configuration.smallestScreenWidthDp < 600

    /**
     * No active network or no capabilities gives null, which compares as false.
     */
    override fun isVpnActive(): Boolean =
        connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true

    override fun isMetered(): Boolean = connectivityManager.isActiveNetworkMetered

    override fun isConnected(): Boolean = connectivityManager.activeNetworkInfo?.isConnected == true
}

/*
 * Reports whether the device's location services are on, through LocationManagerCompat.
 */
package com.stepstone.base.core.common.os

import android.app.Application
import android.location.LocationManager

import androidx.core.location.LocationManagerCompat

import toothpick.InjectConstructor

/**
 * Whether the device's location is switched on.
 */
@InjectConstructor
class LocationAvailability(private val application: Application) {

    /**
     * Checks the system setting, not whether the app holds a location permission.
     */
    fun isLocationEnabled(): Boolean =
        LocationManagerCompat.isLocationEnabled(application.getSystemService(LocationManager::class.java))
}

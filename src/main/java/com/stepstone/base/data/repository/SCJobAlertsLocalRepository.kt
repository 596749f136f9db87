package com.stepstone.base.data.repository

import javax.inject.Singleton

import toothpick.InjectConstructor

/**
 * The ids of the job alerts the user created.
 */
@Singleton
@InjectConstructor
class SCJobAlertsLocalRepository {

    private val alertIds = mutableSetOf<String>()

    @Synchronized
    fun add(alertId: String) {
        alertIds.add(alertId)
    }

    @Synchronized
    fun count() = alertIds.size
}

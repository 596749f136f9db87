package com.stepstone.base.presentation

/**
 * A list of listings from which the user starts applications that are not made yet.
 */
interface PendingApplicationListFunctionality {

    fun onPendingApplicationsUpdated()
}

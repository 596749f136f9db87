/*
 * Turns each pending-applications update into one analytics event, which the event factory builds
 * and the tracker manager sends.
 */
package com.stepstone.base.presentation

import com.stepstone.base.util.analytics.SCTrackerManager
import com.stepstone.base.util.analytics.command.event.factory.SCEventFactory

import toothpick.InjectConstructor

/**
 * Tracks that an application was started from a list.
 */
@InjectConstructor
class SCPendingApplicationListFunctionalityDelegateImpl(
    private val eventFactory: SCEventFactory,
    private val trackerManager: SCTrackerManager
) : PendingApplicationListFunctionality {

    /**
     * The attribute map is empty, so the event carries only its name.
     */
    override fun onPendingApplicationsUpdated() = trackerManager.track(eventFactory.createEvent("Pending Application", emptyMap()))
}

/*
 * Builds EventCommands bound to the injected application, so callers supply only the event's name
 * and data.
 */
package com.stepstone.base.util.analytics.command.event.factory

import android.app.Application

import com.stepstone.base.util.analytics.command.event.EventCommand

import toothpick.InjectConstructor

@InjectConstructor
class SCEventFactory(private val application: Application) {

    fun createEvent(trackName: String, trackData: Map<String, String>) = EventCommand(application, trackName, trackData)
}

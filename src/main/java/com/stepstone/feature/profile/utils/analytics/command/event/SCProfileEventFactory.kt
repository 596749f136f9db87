/*
 * Creates event commands that carry the injected application along with the given track name and
 * data, so callers need not hold the application.
 */
package com.stepstone.feature.profile.utils.analytics.command.event

import android.app.Application
import com.stepstone.base.util.analytics.command.event.EventCommand
import javax.inject.Singleton
import toothpick.InjectConstructor

@Singleton
@InjectConstructor
class SCProfileEventFactory constructor(
        private val application: Application
) {

    fun createEvent(trackName: String, trackData: Map<String, String>) =
            EventCommand(application, trackName, trackData)
}

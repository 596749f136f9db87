/*
 * Builds profile page-view commands from the injected application and the entry source each caller
 * passes, which may be null.
 */
package com.stepstone.feature.profile.utils.analytics.command.pageview

import android.app.Application
import toothpick.InjectConstructor

@InjectConstructor
class SCProfilePageViewFactory constructor(
    private val application: Application
) {

    fun createPageView(appEntranceSource : String?) =
        ProfilePageViewCommand(application, appEntranceSource)
}

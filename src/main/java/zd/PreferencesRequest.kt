package zd

import ae.ComponentsHolder

import com.stepstone.base.network.generic.SCReadRequest

/**
 * The user's job preferences: GET /profile/preferences.
 */
class PreferencesRequest(
    requestComponents: ComponentsHolder<*, *>
) : SCReadRequest(requestComponents, "/profile/preferences")

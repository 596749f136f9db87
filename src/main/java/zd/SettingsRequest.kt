package zd

import ae.ComponentsHolder

import com.stepstone.base.network.generic.SCReadRequest

/**
 * The user's settings: GET /settings.
 */
class SettingsRequest(
    requestComponents: ComponentsHolder<*, *>
) : SCReadRequest(requestComponents, "/settings")

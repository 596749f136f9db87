package zd

import ae.ComponentsHolder

import com.stepstone.base.network.generic.SCReadRequest

/**
 * The user's profile: GET /profile.
 */
class ProfileRequest(
    requestComponents: ComponentsHolder<*, *>
) : SCReadRequest(requestComponents, "/profile")

package zd

import ae.ComponentsHolder

import com.android.volley.Request
import com.stepstone.base.network.generic.SCWriteRequest

/**
 * Asks the backend to bring the profile up to date: PUT /profile.
 */
class ProfileUpdateRequest(
    requestComponents: ComponentsHolder<*, *>
) : SCWriteRequest(requestComponents, Request.Method.PUT, "/profile")

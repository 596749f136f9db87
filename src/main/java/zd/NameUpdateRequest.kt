package zd

import ae.ComponentsHolder

import com.android.volley.Request
import com.stepstone.base.network.generic.SCWriteRequest

/**
 * Changes the user's name: PUT /profile/name.
 */
class NameUpdateRequest(
    requestComponents: ComponentsHolder<*, *>,
    firstName: String,
    lastName: String
) : SCWriteRequest(
    requestComponents,
    Request.Method.PUT,
    "/profile/name",
    mapOf("firstName" to firstName, "lastName" to lastName)
)

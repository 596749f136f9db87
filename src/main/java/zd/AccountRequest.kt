package zd

import ae.ComponentsHolder

import com.stepstone.base.network.generic.SCReadRequest

/**
 * The user's account: GET /account.
 */
class AccountRequest(
    requestComponents: ComponentsHolder<*, *>
) : SCReadRequest(requestComponents, "/account")

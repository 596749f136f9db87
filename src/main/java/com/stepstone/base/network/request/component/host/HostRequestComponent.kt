package com.stepstone.base.network.request.component.host

/**
 * The host (scheme, host and any path prefix) that a request goes to.
 */
interface HostRequestComponent {
    fun getHost(): String
}

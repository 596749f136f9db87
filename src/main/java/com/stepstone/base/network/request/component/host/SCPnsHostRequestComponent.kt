package com.stepstone.base.network.request.component.host

import toothpick.InjectConstructor

/**
 * The push notification service (alerts, push registrations): the backend's host under /pns.
 */
@InjectConstructor
class SCPnsHostRequestComponent(private val defaultHostRequestComponent: SCDefaultHostRequestComponent) :
    HostRequestComponent {

    override fun getHost() = defaultHostRequestComponent.getHost() + "/pns"
}

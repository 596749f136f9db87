package com.stepstone.base.network.request.component.host

import app.data.repository.AppConfigProvider
import app.data.repository.AppPreferences

import toothpick.InjectConstructor

/**
 * The backend's host: the host preference, or the configured base URL when none is set.
 */
@InjectConstructor
class SCDefaultHostRequestComponent(
    private val preferencesRepository: AppPreferences,
    private val configRepository: AppConfigProvider
) : HostRequestComponent {

    override fun getHost() = preferencesRepository.getHost(configRepository.getBaseUrl())
}

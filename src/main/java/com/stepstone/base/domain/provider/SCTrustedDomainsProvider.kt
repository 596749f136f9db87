package com.stepstone.base.domain.provider

import android.net.Uri

import app.data.repository.AppConfigProvider
import app.data.repository.AppPreferences

import toothpick.InjectConstructor

/**
 * The hosts that may see the signed-in user's credentials: the app's own backend.
 */
@InjectConstructor
class SCTrustedDomainsProvider(
    private val preferencesRepository: AppPreferences,
    private val configRepository: AppConfigProvider
) {

    val trustedDomains: Collection<String>
        get() = listOfNotNull(Uri.parse(preferencesRepository.getHost(configRepository.getBaseUrl())).host)
}

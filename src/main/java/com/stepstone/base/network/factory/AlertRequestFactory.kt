/*
 * Builds AlertRequest objects for a given alert id. Each call pairs a new ComponentsHolder with
 * the current search locale component and the default host component.
 */
package com.stepstone.base.network.factory

import ae.ComponentsHolder
import com.stepstone.base.network.request.component.host.SCDefaultHostRequestComponent
import com.stepstone.base.network.request.component.locale.SCCurrentSearchLocaleRequestComponent
import javax.inject.Singleton
import toothpick.InjectConstructor
import zd.AlertRequest

/**
 * Factory used for creating requests for alert endpoints.
 */
@InjectConstructor
@Singleton
class AlertRequestFactory
(private val defaultHostRequestComponent: SCDefaultHostRequestComponent,
 private val currentLocaleRequestComponent: SCCurrentSearchLocaleRequestComponent) {
  // Locale component first, host second; a fresh holder is made on each request creation.
  private fun newComponentsHolder() = ComponentsHolder(currentLocaleRequestComponent, defaultHostRequestComponent)

  fun createAlertRequest(alertId: String) = AlertRequest(newComponentsHolder(), alertId)
}

package app.data.repository

import com.stepstone.base.domain.model.SCAlertModel
import domain.QueryParams
import nn.b0_2
import zm.b_2
import zm.o_2
import zm.v_2

/**
 * Alert management service.
 */
interface AlertRepository {
    fun hasAlerts(): v_2<Boolean>
    fun deleteAlert(alertId: String): b_2
    fun updateAlert(alertModel: SCAlertModel): b_2
    fun enableAlert(alertId: String): b_2
    fun saveAlert(alertModel: SCAlertModel): b_2
    fun clearAlerts(): b_2
    fun syncAlerts(): b_2
    fun cancelAlerts(): b_2
    /**
     * The only method here that returns Unit; all the others hand back a wrapped result.
     */
    fun refreshAlerts()
    fun isAlertsSyncing(): v_2<Boolean>
    fun searchAlerts(params: QueryParams): v_2<SCAlertModel>
    fun observeAlertSettings(): o_2<b0_2>
    /**
     * isAlertActive and isAlertEnabled are separate checks, both keyed by alert id.
     */
    fun isAlertActive(alertId: String): v_2<Boolean>
    fun isAlertEnabled(alertId: String): v_2<Boolean>
    fun observeAlertsForCountry(countryCode: String): v_2<List<SCAlertModel>>
    fun observeAlert(alertId: String): v_2<SCAlertModel>
}

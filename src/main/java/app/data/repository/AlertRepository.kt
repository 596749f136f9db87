/*
 * Declares the alert operations as RxJava types: lookups return a Single with one value, changes
 * return a Completable that signals only success or error, and observeAlertSettings is the one
 * Observable stream.
 */
package app.data.repository

import com.stepstone.base.domain.model.SCAlertModel
import domain.QueryParams
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Alert management service.
 */
interface AlertRepository {
    fun hasAlerts(): Single<Boolean>
    fun deleteAlert(alertId: String): Completable
    fun updateAlert(alertModel: SCAlertModel): Completable
    fun enableAlert(alertId: String): Completable
    fun saveAlert(alertModel: SCAlertModel): Completable
    fun clearAlerts(): Completable
    fun syncAlerts(): Completable
    fun cancelAlerts(): Completable
    /**
     * Returns Unit with no Rx wrapper, so callers get no completion or error signal from it,
     * unlike syncAlerts.
     */
    fun refreshAlerts()
    fun isAlertsSyncing(): Single<Boolean>
    fun searchAlerts(params: QueryParams): Single<SCAlertModel>
    fun observeAlertSettings(): Observable<Unit>
    fun isAlertActive(alertId: String): Single<Boolean>
    fun isAlertEnabled(alertId: String): Single<Boolean>
    fun observeAlertsForCountry(countryCode: String): Single<List<SCAlertModel>>
    fun observeAlert(alertId: String): Single<SCAlertModel>
}

/*
 * Reads and writes apply statuses. Lookups return Single<ApplyStatus?>, so a missing status can
 * arrive as a null value. Updates take a country code and a Boolean about notifying on the change.
 */
package app.data.repository

import applystatus.ApplyStatusUpdate
import domain.ApplyStatus
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface ApplyStatusRepository {
    fun observeApplyStatus(applyStatusId: Int): Single<ApplyStatus?>
    fun updateApplyStatus(applyStatus: ApplyStatus, countryCode: String, shouldNotifyAboutApplyStatusChange: Boolean): Completable
    fun observeApplyStatusList(): Observable<ApplyStatusUpdate>
    fun clearApplyStatus(): Completable
    fun getApplyStatusCount(listingServerId: String): Single<Int>
    fun getApplyStatus(listingServerId: String): Single<ApplyStatus?>
}

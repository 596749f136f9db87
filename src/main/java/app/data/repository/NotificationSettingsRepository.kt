package app.data.repository

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

interface NotificationSettingsRepository {
    fun observeNotificationsEnabled(): Single<Boolean>
    fun clearCid(): Completable
    fun observeOptIn(): Single<Boolean>
    fun registerCid(cidValue: String): Completable
    /**
     * Unlike the other methods, this returns Maybe rather than Single or Completable.
     */
    fun observeCidMap(): Maybe<Pair<String, Long>>
    fun refreshCid(): Completable

}

/*
 * Serves notification settings and CID events by sending every read to UserEventReader and every
 * write to UserEventWriter. registerCid is the only method that builds a Completable itself. All
 * the others return the DAO's Rx type unchanged, so their errors and scheduling come from those
 * DAOs.
 */
package com.stepstone.base.data.repository

import com.stepstone.base.db.dao.userevent.UserEventReader
import com.stepstone.base.db.dao.userevent.UserEventWriter
import javax.inject.Singleton
import app.data.repository.NotificationSettingsRepository
import toothpick.InjectConstructor
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

@Singleton
@InjectConstructor
class SCUserEventRepositoryImpl(
    private val reader: UserEventReader,
    private val writer: UserEventWriter
) : NotificationSettingsRepository {

    override fun observeNotificationsEnabled(): Single<Boolean> = reader.readNotificationsEnabled()

    override fun registerCid(cidValue: String): Completable {
        // putDeepLinkCidOpenedEvent is called eagerly, while registerCid runs, because it is an
        // argument. Its result is then handed to Completable.w.
        return Completable.w(writer.putDeepLinkCidOpenedEvent(cidValue))
    }

    override fun observeCidMap(): Maybe<Pair<String, Long>> {
        // As a Maybe, this can complete with no value. The pair holds the CID string and a Long
        // taken from the stored event.
        return reader.readCidEvent()
    }

    override fun clearCid(): Completable {
        return writer.clearCidEvents()
    }

    override fun observeOptIn(): Single<Boolean> {
        return reader.readOptIn()
    }

    override fun refreshCid(): Completable {
        return writer.refreshCidEvent()
    }

}

package com.stepstone.base.data.repository

import com.stepstone.base.db.dao.userevent.UserEventReader
import com.stepstone.base.db.dao.userevent.UserEventWriter
import javax.inject.Singleton
import nn.r_2
import app.data.repository.NotificationSettingsRepository
import toothpick.InjectConstructor
import zm.b_2
import zm.k_2
import zm.v_2

/**
 * Reads go to UserEventReader and writes to UserEventWriter, with no logic added here.
 */
@Singleton
@InjectConstructor
class SCUserEventRepositoryImpl(
    private val reader: UserEventReader,
    private val writer: UserEventWriter
) : NotificationSettingsRepository {

    override fun observeNotificationsEnabled(): v_2<Boolean> = reader.readNotificationsEnabled()

    override fun registerCid(cidValue: String): b_2 {
        // putDeepLinkCidOpenedEvent runs when registerCid is called, since Kotlin evaluates the
        // argument before passing it on.
        return b_2.w(writer.putDeepLinkCidOpenedEvent(cidValue))
    }

    override fun observeCidMap(): k_2<r_2<String, Long>> {
        return reader.readCidEvent()
    }

    override fun clearCid(): b_2 {
        return writer.clearCidEvents()
    }

    override fun observeOptIn(): v_2<Boolean> {
        return reader.readOptIn()
    }

    override fun refreshCid(): b_2 {
        return writer.refreshCidEvent()
    }

}

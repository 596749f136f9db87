/*
 * Deletes the "attachments" directory through SCFileRepository, and reports how many attachments
 * the DAO counts.
 */
package com.stepstone.base.data.repository

import com.stepstone.base.core.common.data.SCFileRepository
import jd.AttachmentsDao
import javax.inject.Singleton
import app.data.repository.AlertStateRepository
import toothpick.InjectConstructor
import io.reactivex.Completable
import io.reactivex.Single

@Singleton
@InjectConstructor
class SCRemoveAttachmentsRepositoryImpl(
    private val fileRepository: SCFileRepository,
    private val attachmentsDao: AttachmentsDao
) : AlertStateRepository {

    /**
     * check throws IllegalStateException when deleteDirectory returns false, so a failed deletion
     * ends the Completable with an error instead of completing.
     */
    override fun removeAttachments(): Completable = Completable.fromCallable { check(fileRepository.deleteDirectory("attachments")) }

    override fun countAttachments(): Single<Int> = attachmentsDao.count()
}

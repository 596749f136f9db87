package com.stepstone.base.data.repository

import com.stepstone.base.core.common.data.SCFileRepository
import jd.AttachmentsDao
import javax.inject.Singleton
import app.data.repository.AlertStateRepository
import toothpick.InjectConstructor
import zm.b_2
import zm.v_2

@Singleton
@InjectConstructor
class SCRemoveAttachmentsRepositoryImpl(
    private val fileRepository: SCFileRepository,
    private val attachmentsDao: AttachmentsDao
) : AlertStateRepository {

    /**
     * check throws IllegalStateException when deleteDirectory returns false, so a failed delete
     * becomes an error instead of being ignored.
     */
    override fun observeAlertState(): b_2 = b_2.u { check(fileRepository.deleteDirectory("attachments")) }

    override fun observeAlertCount(): v_2<Int> = attachmentsDao.count()
}

/*
 * Fetches the attachment list on each subscription and maps every element of its attachments array
 * with SCUserAttachmentMapper.
 */
package com.stepstone.base.data.repository

import app.data.repository.AttachmentListRepository

import com.stepstone.base.data.mapper.SCUserAttachmentMapper
import com.stepstone.base.network.factory.SCRequestFactory
import com.stepstone.base.network.manager.SCNetworkRequestManager

import io.reactivex.Single

import model.UserAttachmentModel

import toothpick.InjectConstructor

/**
 * The files the signed-in user stored with the backend.
 */
@InjectConstructor
class SCAttachmentListRepositoryImpl(
    private val requestFactory: SCRequestFactory,
    private val requestManager: SCNetworkRequestManager,
    private val userAttachmentMapper: SCUserAttachmentMapper
) : AttachmentListRepository {

    override fun observeAttachments(): Single<List<UserAttachmentModel>> = Single.fromCallable {
        // If the answer has no attachments node, the path yields no elements and the list is
        // empty; a request failure becomes the Single's error.
        requestManager.execute(requestFactory.createAttachmentsRequest()).path("attachments").map(userAttachmentMapper::mapToModel)
    }
}

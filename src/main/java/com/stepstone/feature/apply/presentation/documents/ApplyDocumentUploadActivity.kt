/*
 * Runs one pick-and-upload round. onCreate opens the system content picker, and onActivityResult
 * turns the picked uri into an attachment in steps: it reads the file name, keeps it only if
 * valid, prepares the upload under a random UUID with type OTHER, then creates the attachment from
 * the prepared uri. The chain works on io and returns to the main thread. Success, error and an
 * empty result each finish the screen, but only success sets RESULT_OK. The Disposable is kept so
 * that onDestroy can stop a running upload.
 */
package com.stepstone.feature.apply.presentation.documents

import android.content.Intent
import android.os.Bundle

import app.data.repository.AttachmentFileRepository

import com.stepstone.base.common.activity.SCActivity

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.UUID

import resource.R

import timber.log.Timber

import toothpick.ktp.delegate.inject

/**
 * Adds a document, other than the CV, to the user's files: the user picks a file, which is uploaded;
 * the screen then ends with RESULT_OK, or cancelled.
 */
class ApplyDocumentUploadActivity : SCActivity() {

    private val attachmentFileRepository: AttachmentFileRepository by inject()
    private var upload: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_document_upload)
        // Only on a fresh start; after a restore the picker was already launched and its result
        // still arrives here.
        if (savedInstanceState == null) {
            startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE), PICK_REQUEST)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        // Another request code, a cancelled pick or a missing uri ends the screen at once without
        // setting a result.
        if (requestCode != PICK_REQUEST || resultCode != RESULT_OK || uri == null) return finish()
        // filter drops an invalid name, leaving the chain empty, so neither upload step runs and
        // the completion handler ::finish ends the screen.
        upload = attachmentFileRepository.getFileName(uri)
            .filter(attachmentFileRepository::isFileNameValid)
            .flatMapSingleElement { attachmentFileRepository.prepareFileUpload(uri, UUID.randomUUID().toString(), it!!, OTHER) }
            .flatMapSingleElement { attachmentFileRepository.createAttachment(it.uri, OTHER) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                setResult(RESULT_OK)
                finish()
            }, {
                Timber.e(it)
                finish()
            }, ::finish)
    }

    override fun onDestroy() {
        // Disposing stops delivery, so setResult and finish are not called on a destroyed
        // activity.
        upload?.dispose()
        super.onDestroy()
    }

    private companion object {
        const val PICK_REQUEST = 1
        const val OTHER = "OTHER"
    }
}

/*
 * Holds the native apply form's state between its view and the repositories: the user's profile,
 * the list of attached documents and the cover letter last checked. Every result reaches the form
 * through the nullable view, so only work finished while a view is attached shows up.
 * refreshDocuments fills the profile and the documents, and uploadCv replaces the CV entry.
 * canSubmit records the cover letter that prepareScreeningQuestions then puts into the application
 * model, while sendApplication uses the one given to it. Requests run on the io scheduler and
 * their results are handled on the main thread.
 */
package com.stepstone.feature.apply.presentation.bottomsheet

import android.app.Application
import android.net.Uri

import app.data.repository.AttachmentFileRepository
import app.data.repository.AttachmentListRepository

import application.JobApplicationModel

import com.stepstone.base.data.repository.SCApplyRepository
import com.stepstone.base.network.factory.SCRequestFactory
import com.stepstone.base.network.manager.SCNetworkRequestManager
import com.stepstone.base.util.analytics.SCFileFormatStringProvider

import documents.FileInfo

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers

import java.util.UUID

import model.ApplyRequest
import model.UserAttachmentModel
import model.UserInfoModel

import resource.R

import timber.log.Timber

import toothpick.InjectConstructor

/**
 * Drives the native apply form: the user's documents (those stored with the backend and the CV the
 * user picks, uploaded at once), the rows' actions, the form's check before sending, and sending the
 * application, at once or after the listing's screening questions.
 */
@InjectConstructor
class ApplyNativePresenter(
    private val application: Application,
    private val attachmentFileRepository: AttachmentFileRepository,
    private val attachmentListRepository: AttachmentListRepository,
    private val applyRepository: SCApplyRepository,
    private val fileFormatStringProvider: SCFileFormatStringProvider,
    private val requestFactory: SCRequestFactory,
    private val requestManager: SCNetworkRequestManager
) {

    /**
     * Null while detached; results that arrive then are dropped by the safe calls.
     */
    private var view: ApplyNativeView? = null
    private val disposables = CompositeDisposable()
    private var applyRequest: ApplyRequest? = null
    private var userInfo: UserInfoModel? = null
    /**
     * Starts empty; refreshDocuments replaces the whole list with the backend's, and uploadCv
     * drops every CV entry and appends the uploaded one.
     */
    private var attachedFiles: List<UserAttachmentModel> = emptyList()
    /**
     * Null until canSubmit has run; prepareScreeningQuestions reads it.
     */
    private var checkedCoverLetter: String? = null

    fun attachView(view: ApplyNativeView) {
        this.view = view
    }

    /**
     * clear, not dispose, disposes pending requests but leaves the container usable, so the
     * presenter can be attached again and add new work.
     */
    fun detachView() {
        view = null
        disposables.clear()
    }

    fun setApplyRequest(applyRequest: ApplyRequest) {
        this.applyRequest = applyRequest
    }

    fun getUserInfo(): UserInfoModel? = userInfo

    fun updateUserInfo(userInfoModel: UserInfoModel) {
        userInfo = userInfoModel
        view?.showUserInfo(userInfoModel)
    }

    /**
     * An entry with no type is sent as a CV here, e.g. type null gives a Document of type "CV";
     * canSubmit counts only entries whose type is exactly CV.
     */
    fun getAttachedFiles(): List<FileInfo> = attachedFiles.map { FileInfo(FileInfo.Document(it.fileUuid, it.type ?: CV, it.fileName)) }

    /**
     * The CV and other-document rows first ask the view for file permission, each with its own
     * request string; the other rows open their forms directly.
     */
    fun onRowClicked(rowType: ApplyRowType, userInfoModel: UserInfoModel?) {
        when (rowType) {
            ApplyRowType.PERSONAL_INFO_ROW -> view?.showPersonalInfoForm()
            ApplyRowType.PROFILE_DETAILS_ROW -> view?.showProfileDetailsForm()
            ApplyRowType.CV_ROW -> view?.requestFilePermission(CV_PICKER_REQUEST)
            ApplyRowType.OTHER_DOCUMENTS_ROW -> view?.requestFilePermission(DOCUMENT_UPLOAD_REQUEST)
            ApplyRowType.COVER_LETTER -> view?.showCoverLetterForm()
            ApplyRowType.COVER_LETTER_GENERATOR -> view?.showCoverLetterGeneratorDialog()
        }
    }

    /**
     * The user's profile (the name, and the e-mail as the summary) and stored files, as the backend has them now.
     */
    fun refreshDocuments() {
        // The profile request blocks, so fromCallable runs it on the io scheduler. The name is
        // first and last name joined and trimmed, e.g. "Ann" with an empty last name gives "Ann "
        // and then "Ann"; the e-mail becomes the second field.
        disposables += Single.fromCallable { requestManager.execute(requestFactory.createProfileRequest()) }
            .map { UserInfoModel("${it.path("firstName").asText()} ${it.path("lastName").asText()}".trim(), it.path("email").asText()) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::updateUserInfo, Timber::e)
        // Each list received replaces attachedFiles, including a CV uploaded earlier, and asks the
        // view to restore its form; errors are only logged.
        disposables += attachmentListRepository.observeAttachments()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                attachedFiles = it
                view?.restoreForm()
            }, Timber::e)
    }

    /**
     * A CV of a supported type, neither empty nor over the size limit, is copied into the app and
     * uploaded; it then is the form's CV.
     */
    fun uploadCv(uri: Uri) {
        // Name and size are read together and checked before anything is copied. A failed check
        // becomes an InvalidFileException, so the error branch can tell it apart from a failed
        // upload.
        disposables += Single.zip(attachmentFileRepository.getFileName(uri), attachmentFileRepository.getFileSize(uri)) { name, size -> name to size }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap { (name, size) ->
                checkFile(name, size)?.let { return@flatMap Single.error<UserAttachmentModel>(InvalidFileException(it)) }
                // Upload progress is shown only once the file has passed the check.
                view?.onCvUploadStarted()
                // Each upload gets a fresh random UUID; the prepared file's uri is then turned
                // into an attachment of type CV.
                attachmentFileRepository.prepareFileUpload(uri, UUID.randomUUID().toString(), name!!, CV)
                    .flatMap { attachmentFileRepository.createAttachment(it.uri, CV) }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            }
            .subscribe({ attachment ->
                attachedFiles = attachedFiles.filter { it.type != CV } + attachment
                view?.onCvUploadFinished()
            }, { error ->
                if (error is InvalidFileException) {
                    // A rejected file resets the CV row and shows the check's message; any other
                    // failure is logged, marked as failed, and reported with a null message.
                    view?.resetDocumentRow(ApplyRowType.CV_ROW)
                    view?.showCvUploadError(error.message)
                } else {
                    Timber.e(error)
                    view?.onCvUploadFailed()
                    view?.showCvUploadError(null)
                }
            })
    }

    /**
     * The checks run in order and the first that fails decides the message; e.g. an empty file of
     * an unsupported type reports the type message, not the empty one.
     */
    private fun checkFile(name: String?, size: Long): String? = when {
        !attachmentFileRepository.isFileNameValid(name) -> fileFormatStringProvider.getFileNotSupportedFullMessage()
        attachmentFileRepository.isFileEmpty(size) -> application.getString(R.string.file_upload_validation_error_file_empty)
        attachmentFileRepository.isFileTooLarge(size) -> fileFormatStringProvider.getFileSizeLimitFullMessage()
        else -> null
    }

    /**
     * The form can be sent with a CV; without one its row is marked. The cover letter checked here is
     * the one an application sent after the screening questions carries.
     */
    fun canSubmit(userInfoModel: UserInfoModel?, coverLetter: String?): Boolean {
        // The cover letter is stored even when the check fails.
        checkedCoverLetter = coverLetter
        val hasCv = attachedFiles.any { it.type == CV }
        // Without an entry typed exactly CV, the CV row is marked and false is returned.
        if (!hasCv) view?.markRowInvalid(ApplyRowType.CV_ROW)
        return hasCv
    }

    fun prepareScreeningQuestions(applyRequest: ApplyRequest) {
        // The model is built now, from the cover letter last passed to canSubmit and the current
        // files, so files changed while the questions load are not in it.
        val jobApplicationModel = JobApplicationModel(applyRequest, checkedCoverLetter, getAttachedFiles())
        // If the questions cannot be loaded, the send error is shown instead.
        disposables += applyRepository.getScreeningQuestions(applyRequest.listingServerId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view?.showScreeningQuestions(jobApplicationModel, it) }, { view?.showSendError(R.string.apply_send_error) })
    }

    fun sendApplication(applyRequest: ApplyRequest, coverLetter: String?) {
        // The sending text is shown before the request starts.
        view?.updateSendingText(application.getString(R.string.apply_sending))
        disposables += applyRepository.sendApplication(JobApplicationModel(applyRequest, coverLetter, getAttachedFiles()), null)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ jobApplication ->
                view?.onApplicationSent(jobApplication)
                // After the sent application itself, the view gets its document count as text and
                // its id.
                view?.onApplicationSubmitted(jobApplication.documentsCount.toString(), jobApplication.applicationId)
            }, {
                // A failed send is logged and reported as a string resource id.
                Timber.e(it)
                view?.showSendError(R.string.apply_send_error)
            })
    }

    /**
     * Marks a file rejected by checkFile; its message is the text shown to the user.
     */
    private class InvalidFileException(message: String) : Exception(message)

    private companion object {
        /**
         * The type given to uploaded CVs and the one searched for in attachedFiles.
         */
        const val CV = "CV"
        /**
         * The two request strings are what onRowClicked hands to requestFilePermission.
         */
        const val CV_PICKER_REQUEST = "15"
        const val DOCUMENT_UPLOAD_REQUEST = "44"
    }
}

/*
 * Declares what the native apply form does for ApplyNativePresenter: show the user's data, mark or
 * reset rows, open the row forms, ask for file permission, report a CV upload's progress and
 * errors, and show screening questions and the outcome of sending.
 */
package com.stepstone.feature.apply.presentation.bottomsheet

import application.JobApplication
import application.JobApplicationModel

import com.stepstone.questionnaire.domain.model.form.QuestionModel

import model.SelectedDocuments
import model.UserInfoModel

/**
 * The native apply form, as its presenter drives it.
 */
interface ApplyNativeView {

    fun showUserInfo(userInfoModel: UserInfoModel)

    fun restoreForm()

    fun markRowInvalid(rowType: ApplyRowType)

    fun resetDocumentRow(rowType: ApplyRowType)

    fun requestFilePermission(permission: String)

    fun showPersonalInfoForm()

    fun showProfileDetailsForm()

    fun showCoverLetterForm()

    fun showCoverLetterGenerator()

    fun showCoverLetterGeneratorDialog()

    fun showStepTitle(show: Boolean)

    fun onCvUploadStarted()

    fun onCvUploadFinished()

    fun onCvUploadFailed()

    /**
     * Null after a failed upload; otherwise it is the message from the file check.
     */
    fun showCvUploadError(errorMessage: String?)

    fun showScreeningQuestions(jobApplicationModel: JobApplicationModel, questions: List<QuestionModel>)

    fun updateSendingText(text: String)

    fun onApplicationSent(jobApplication: JobApplication)

    /**
     * The document count arrives already turned into text.
     */
    fun onApplicationSubmitted(documentsListSize: String, applicationId: String?)

    fun onDocumentsSubmitted(documents: SelectedDocuments?, selectedDocumentsListSize: String, reportUrl: String?)

    fun closeAfterSending()

    /**
     * A string resource id, not text.
     */
    fun showSendError(errorMessage: Int)
}

/*
 * Calls the native form makes on its host: reporting that it is laid out so a postponed transition
 * can start, and handing over screening questions, chosen documents and a sent application.
 */
package com.stepstone.feature.apply.presentation.bottomsheet.view

import application.JobApplication

import com.stepstone.questionnaire.domain.model.form.QuestionModel

import model.SelectedDocuments

/**
 * The host of the native apply form.
 */
interface ApplyBottomSheetComponentListener {

    fun onBottomSheetLaidOut()

    fun showScreeningQuestions(questions: List<QuestionModel>)

    fun onDocumentsSelected(documents: SelectedDocuments?)

    fun onApplicationSent(jobApplication: JobApplication)
}

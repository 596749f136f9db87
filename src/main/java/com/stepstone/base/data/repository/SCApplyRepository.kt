/*
 * Wraps two blocking backend calls in Single.fromCallable, so each runs on subscription, on
 * whatever scheduler the subscriber picks. Any exception from the request manager reaches the
 * subscriber as an error.
 */
package com.stepstone.base.data.repository

import application.JobApplication
import application.JobApplicationModel

import com.fasterxml.jackson.databind.ObjectMapper
import com.stepstone.base.api.AttachmentApi
import com.stepstone.base.api.ScreeningAnswerApi
import com.stepstone.base.api.ScreeningQuestionApi
import com.stepstone.base.network.factory.SCRequestFactory
import com.stepstone.base.network.manager.SCNetworkRequestManager
import com.stepstone.questionnaire.domain.model.form.QuestionModel

import io.reactivex.Single

import toothpick.InjectConstructor

/**
 * Applications sent with the app's form, and the questions a listing asks with them.
 */
@InjectConstructor
class SCApplyRepository(
    private val requestFactory: SCRequestFactory,
    private val requestManager: SCNetworkRequestManager
) {

    fun getScreeningQuestions(listingServerId: String): Single<List<QuestionModel>> = Single.fromCallable {
        // A missing questions node has no elements, so the result is then an empty list. Each
        // element is read into ScreeningQuestionApi by the shared mapper, ordered by
        // questionNumber, and only then reduced to the fields QuestionModel keeps.
        requestManager.execute(requestFactory.createScreeningQuestionsRequest(listingServerId)).path("questions")
            .map { JSON.treeToValue(it, ScreeningQuestionApi::class.java) }
            .sortedBy { it.questionNumber }
            .map { QuestionModel(it.questionId, it.groupId, it.type, it.title) }
    }

    /**
     * A blank cover letter is not sent.
     */
    fun sendApplication(jobApplicationModel: JobApplicationModel, screeningAnswers: List<ScreeningAnswerApi>?): Single<JobApplication> =
        Single.fromCallable {
            val listingServerId = jobApplicationModel.applyRequest.listingServerId
            val answer = requestManager.execute(
                requestFactory.createApplyRequest(
                    listingServerId,
                    jobApplicationModel.coverLetter?.takeIf { it.isNotBlank() },
                    jobApplicationModel.documents.map { AttachmentApi(it.document.id) },
                    screeningAnswers
                )
            )
            // The count is of the documents attached to the request; a missing id in the answer is
            // read as an empty string.
            JobApplication(answer.path("id").asText(), listingServerId, jobApplicationModel.documents.size)
        }

    private companion object {
        /**
         * One mapper shared by every instance, used only to read question nodes.
         */
        val JSON = ObjectMapper()
    }
}

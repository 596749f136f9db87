package zd

import ae.ComponentsHolder

import com.android.volley.Request
import com.stepstone.base.network.generic.SCWriteRequest

import h9.AnswerWithBoolean
import h9.AnswerWithId
import h9.AnswerWithText

/**
 * Stores the user's answers to the profile questions: POST /profile/answers.
 */
class AnswersRequest(
    requestComponents: ComponentsHolder<*, *>,
    answersWithId: List<AnswerWithId>?,
    answersWithText: List<AnswerWithText>?,
    answersWithBoolean: List<AnswerWithBoolean>?
) : SCWriteRequest(
    requestComponents,
    Request.Method.POST,
    "/profile/answers",
    mapOf("answersWithId" to answersWithId, "answersWithText" to answersWithText, "answersWithBoolean" to answersWithBoolean)
)

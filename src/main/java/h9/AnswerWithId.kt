package h9

/**
 * The user's answer to a profile question.
 */
data class AnswerWithId(val questionId: String, val answerId: String)

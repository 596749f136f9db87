package h9

/**
 * The user's answer to a profile question.
 */
data class AnswerWithText(val questionId: String, val text: String)

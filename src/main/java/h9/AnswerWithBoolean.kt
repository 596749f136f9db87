package h9

/**
 * The user's answer to a profile question.
 */
data class AnswerWithBoolean(val questionId: String, val value: Boolean)

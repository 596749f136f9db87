package button

/**
 * What the apply button shows: its label, and whether it may show the outcome of the user's application,
 * which the app learns only of applications made through it.
 */
data class ButtonState(val label: String, private val resultKnown: Boolean, val showApplyResult: Boolean = false) {

    fun isResultKnown() = resultKnown
}

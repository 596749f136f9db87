package hints

/**
 * What the user does with a hint.
 */
interface ListingActions {

    fun onHintClicked()

    fun onHintDismissed()

    fun onHintShown()
}

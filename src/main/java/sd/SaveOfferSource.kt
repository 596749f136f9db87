/*
 * Screens a listing can be saved from, each with its tracking name.
 */
package sd

sealed class SaveOfferSource(val trackingName: String) {
    object SearchResultList : SaveOfferSource("search_result_list")
    object ApplyConfirmation : SaveOfferSource("apply_confirmation")
}

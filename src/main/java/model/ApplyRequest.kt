package model

/**
 * An application the app's own form sends, to the listing of this server id.
 */
data class ApplyRequest(val listingServerId: String)

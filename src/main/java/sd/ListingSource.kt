/*
 * Where a listing was reached from, by its tracking name; only search.
 */
package sd

enum class ListingSource(val trackingName: String) {
    SEARCH("search")
}

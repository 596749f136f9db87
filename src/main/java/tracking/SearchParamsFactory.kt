/*
 * Builds the SearchParams of each list section; none of them sets a screen.
 */
package tracking

object SearchParamsFactory {

    @JvmStatic
    fun create() = SearchParams("recommendation")

    fun standard() = SearchParams("standard")

    fun recommended() = SearchParams("recommended")

    fun regionalExtended() = SearchParams("regionalExtended")

    fun promoted() = SearchParams("promoted")

    /**
     * The only one that keeps a position.
     */
    fun ofUserRecommendation(listingIndex: Int) = SearchParams("userRecommendation", listingIndex)
}

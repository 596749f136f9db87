/*
 * Records a search results page view under its entry point's name.
 */
package app.data.repository

interface PageViewTrackingRepository {

    fun trackSearchResultsPageView(entryPointName: String)
}

package webapp

/**
 * A web apply page that asks the app to load another page.
 */
interface ApplyWebAppNavigationCallback {

    fun onLoadUrl(url: String)
}

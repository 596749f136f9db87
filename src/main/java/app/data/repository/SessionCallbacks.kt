/*
 * Listener for session open, close and refresh; each method returns nothing.
 */
package app.data.repository

interface SessionCallbacks {
    fun onSessionOpened()
    fun onSessionClosed()
    fun onSessionRefreshed()
}

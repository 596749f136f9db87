/*
 * Synchronous network checks, each answered at the moment of the call.
 */
package app.data.repository

interface ConnectivityState {
    fun isVpnActive(): Boolean
    fun isMetered(): Boolean
    fun isConnected(): Boolean
}

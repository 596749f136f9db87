/*
 * Saves credentials; clearing also takes the email and password.
 */
package app.data.repository

interface LoginCredentialsStore {
    fun saveCredentials(email: String, password: String)
    fun clearCredentials(email: String, password: String)
}

/*
 * Logs the user out as a Completable, with a forceLogOut flag chosen by the caller.
 */
package app.data.repository

import io.reactivex.Completable

interface LogoutRepository {
    fun logout(forceLogOut: Boolean): Completable
}

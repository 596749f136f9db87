/*
 * Forwards to Timber; debug and d make the same call.
 */
package logging

import timber.log.Timber

/**
 * The app's log.
 */
object Logger {

    fun debug(message: String) = Timber.d(message)

    fun d(message: String) = Timber.d(message)

    fun e(throwable: Throwable, message: String) = Timber.e(throwable, message)
}

/*
 * Verifies an email address; the Completable reports only success or failure.
 */
package app.data.repository

import io.reactivex.Completable

interface EmailVerificationRepository {
    fun verifyEmail(email: String): Completable
}

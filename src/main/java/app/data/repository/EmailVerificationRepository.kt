package app.data.repository

import zm.b_2

interface EmailVerificationRepository {
    /**
     * Not a fun interface, so a Kotlin lambda cannot stand in for it.
     */
    fun verifyEmail(email: String): b_2
}

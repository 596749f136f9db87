/*
 * Emits the user profile once as a Single.
 */
package app.data.repository

import domain.UserProfile
import io.reactivex.Single

interface ProfileRepository {
    fun observeProfile(): Single<UserProfile>
}
